package unnamed;

/**
 * The QQ message DAO (ChatMonitorDatabase.qqDao()); MessageDaoImpl kind 2.
 */
public interface QqMessageDao extends MessageDao {
}
