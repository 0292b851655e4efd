package unnamed;

/**
 * The vibration pattern DAO (AppDatabase.vibrationDao()); DaoImpl kind 1.
 */
public interface VibrationDao {
}
