package unnamed;

/**
 * Room's shared statements of the message and notification DAOs, told apart by kind. 2 to 4 work
 * on `qq-messages` and 5 to 7 on `wechat-messages`: delete by title and id, delete by title, and
 * move a row to a new id (new id bound first). 8 deletes a notification record by id, 9 the
 * records with a title and text.
 */
public final class DaoStatement extends SharedStatement {
    public final int kind;

    public DaoStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 8:
                return "DELETE FROM `notification-messages` WHERE id = ?";
            case 9:
                return "DELETE FROM `notification-messages` WHERE title = ? AND text = ?";
        }
        String table = kind < 5 ? "`qq-messages`" : "`wechat-messages`";
        switch ((kind - 2) % 3) {
            case 0:
                return "DELETE FROM " + table + " WHERE title = ? AND id = ?";
            case 1:
                return "DELETE FROM " + table + " WHERE title = ?";
            default:
                return "UPDATE " + table + " SET id = ? WHERE id = ?";
        }
    }
}
