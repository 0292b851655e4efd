package unnamed;

/**
 * The rule DAO (AppDatabase.rulesDao()); DaoImpl kind 0.
 */
public interface RuleDao {
}
