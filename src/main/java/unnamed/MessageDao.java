/*
 * Lookups and deletions of chat messages, chosen by title, sender name and message id; two loads
 * take a row limit.
 */
package unnamed;

/**
 * The WeChat message DAO (ChatMonitorDatabase.weChatDao()); MessageDaoImpl kind 3.
 */
public interface MessageDao {
    ChatMessage[] loadOlderMessages(long id, String title, String name);

    void deleteByTitleAndId(String title, long id);

    void deleteByTitle(String title);

    ChatMessage[] loadNewerMessages(String title, long id, int limit);

    ChatMessage[] loadOlderByTitle(String title, long id, int limit);
}
