package unnamed;

/**
 * The rule condition DAO (AppDatabase.conditionsDao()); ConditionDaoImpl.
 */
public interface ConditionDao {
}
