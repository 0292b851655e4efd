/*
 * Robolectric tests that exercise the two Room databases, ChatMonitorDatabase and AppDatabase,
 * through the same DAO methods the app calls. Each test gets both instances in open, casts the
 * DAOs to their generated implementations and writes rows. It then reads them back with the
 * search, per-title and time-window queries. wechatMessage and record build rows with fixed
 * titles, and await polls a condition while draining the main looper so LiveData results posted
 * there reach the observer. freshInstallCreatesBothDatabases checks that a new install starts at
 * the expected schema versions with every table empty.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.telmera.ar.app.AppDatabase;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbTest {
    ChatMonitorDatabase chat;
    AppDatabase app;

    @Before
    public void open() {
        // Only the chat database takes a context here; the app database is fetched without one.
        chat = ChatMonitorDatabase.getInstance(ArApp.appContext);
        app = AppDatabase.getInstance();
    }

    @Test
    public void freshInstallCreatesBothDatabases() {
        // Schema versions 8 and 9 are pinned, so changing either database's version means updating
        // these two numbers.
        assertEquals(8, chat.getDb().getVersion());
        assertEquals(9, app.getDb().getVersion());
        for (RoomDatabase db : new RoomDatabase[]{chat, app}) {
            for (String table : db.tableNames()) {
                // Table names are wrapped in backticks because names such as wechat-messages
                // contain a hyphen, which is not allowed in a bare SQL identifier.
                assertEquals(0, DatabaseUtils.queryNumEntries(db.getDb(), "`" + table + "`"));
            }
        }
    }

    @Test
    public void messagesInsertedSearchedListedAndDeletedByTitle() {
        MessageDaoImpl wechat = (MessageDaoImpl) chat.weChatDao();
        MessageDaoImpl qq = (MessageDaoImpl) chat.qqDao();
        wechat.insertWechatMessage(wechatMessage("see you at noon", 1000));
        wechat.insertWechatMessage(wechatMessage("ok", 1500));
        NotificationMessage q = new NotificationMessage();
        q.title = "Group";
        q.sender = "Bob";
        q.content = "Noon works";
        q.timestamp = 2000;
        qq.insertQqMessage(q);
        for (MessageDaoImpl dao : new MessageDaoImpl[]{wechat, qq}) {
            // The search ignores case, so "NOON" finds "see you at noon" in the wechat DAO and
            // "Noon works" in the qq DAO, one row each; with the bound 2500 no row qualifies
            // because the newest timestamp is 2000.
            assertEquals(1, dao.searchMessages("NOON", "", false, "", false, 500, 3000).length);
            assertEquals(0, dao.searchMessages("noon", "", false, "", false, 2500, 0).length);
        }
        // loadLatestPerTitle keeps the newest row of each title, so for "Anna" the row at 1500
        // ("ok") wins over the one at 1000.
        assertEquals("ok", wechat.loadLatestPerTitle()[0].getContent());
        assertEquals("Bob", qq.loadLatestPerTitle()[0].getName());

        // The synced message at 500 predates both stored rows and is placed before them: listed
        // oldest first it comes out first, and "ok", which had id 2, is now third with id 3.
        new MessageSyncTask(1, new WechatMessage[]{wechatMessage("synced", 500)}).run();
        ChatMessage[] all = wechat.loadNewerMessages("Anna", 0, 10);
        assertEquals("synced", all[0].getContent());
        assertEquals(3, all[2].getId());

        // Deleting by title removes every row of that conversation, so neither DAO has a latest
        // row left.
        wechat.deleteByTitle("Anna");
        qq.deleteByTitle("Group");
        assertEquals(0, wechat.loadLatestPerTitle().length);
        assertEquals(0, qq.loadLatestPerTitle().length);
    }

    @Test
    public void syncedBatchGoesInBeforeMoreThan5000StoredRows() {
        MessageDaoImpl wechat = (MessageDaoImpl) chat.weChatDao();
        // All 5001 inserts run inside one transaction, and setTransactionSuccessful before
        // endTransaction is what makes them commit.
        chat.beginTransaction();
        for (int i = 0; i < 5001; i++) wechat.insertWechatMessage(wechatMessage("old", 1000 + i));
        chat.setTransactionSuccessful();
        chat.endTransaction();
        new MessageSyncTask(1, new WechatMessage[]{wechatMessage("synced", 500)}).run();
        // Even with 5001 stored rows, the older synced row takes id 1 and appears first.
        ChatMessage first = wechat.loadNewerMessages("Anna", 0, 1)[0];
        assertEquals("synced", first.getContent());
        assertEquals(1, first.getId());
        // 5002 = 5001 stored + 1 synced, so no existing row was dropped to make room.
        assertEquals(5002, DatabaseUtils.queryNumEntries(chat.getDb(), "`wechat-messages`"));
    }

    @Test
    public void ruleWithConditionsAndVibrationSavedReadAndUpdated() {
        DaoImpl rules = (DaoImpl) app.rulesDao();
        ConditionDaoImpl conditions = (ConditionDaoImpl) app.conditionsDao();
        VibrationPattern vibration = new VibrationPattern(1, "short", new long[]{0, 80});
        // The generated id is written back into the pattern so that the rule built next refers to
        // a stored row.
        vibration.id = ((DaoImpl) app.vibrationDao()).insertVibration(vibration);
        MatchRule rule = new MatchRule(1, "friends", vibration, "_dingdong.mp3", new ArrayList<>());
        rule.id = rules.insertRule(rule);
        // Both conditions are tied to the rule by rule.id; getAllRules returns them in insertion
        // order, and the second one's 4 and 5 come back as scope and function.
        conditions.insertCondition(new FilterRule(rule.id, 1, 1, 3, "Anna"));
        conditions.insertCondition(new FilterRule(rule.id, 2, 4, 5, "[red packet]"));

        MatchRule read = rules.getAllRules()[0];
        assertEquals("friends", read.title);
        assertArrayEquals(new long[]{0, 80}, read.vibration.vibeList);
        assertEquals(2, read.conditions.size());
        assertEquals(4, read.conditions.get(1).scope);
        assertEquals(5, read.conditions.get(1).function);

        read.title = "close friends";
        read.enabled = false;
        // Setting the vibration to null and updating must clear the stored link, which the
        // read-back checks as null.
        read.vibration = null;
        rules.updateRules(new MatchRule[]{read});
        read.conditions.get(0).keyword = "Ben";
        // The changed keyword is saved through the condition DAO on its own, separately from
        // updateRules.
        conditions.updateCondition(read.conditions.get(0));
        // queryLatest re-reads the single stored rule, so every field checked below reflects both
        // updates.
        MatchRule again = rules.queryLatest();
        assertEquals("close friends", again.title);
        assertFalse(again.enabled);
        assertNull(again.vibration);
        assertEquals("Ben", again.conditions.get(0).keyword);
    }

    @Test
    public void notificationRecordStoredAndReadForTimeWindow() {
        NotificationDao dao = chat.notificationDao();
        dao.insert(record("old", 1000));
        NotificationRecord recent = record("recent", 5000);
        dao.insert(recent);
        // With the limit 4000, only the record at 5000 is returned and the one at 1000 is left
        // out.
        NotificationRecord[] window = dao.getAllFromTimeLimit(4000);
        assertEquals(1, window.length);
        assertEquals(recent, window[0]);
        // The no-argument query returns both stored records.
        assertEquals(2, dao.getAllFromLimit().length);
    }

    @Test
    public void observedQuerySeesNewRow() throws InterruptedException {
        MessageDaoImpl dao = (MessageDaoImpl) chat.weChatDao();
        // The query takes no bind arguments (count 0) and lists the distinct titles of type-0
        // rows.
        RoomQuery query = RoomQuery.acquire(0, "SELECT DISTINCT title FROM `wechat-messages` WHERE type = 0");
        // The LiveData is registered on the wechat-messages table, so any write to that table
        // makes the invalidation tracker rerun the callable.
        QueryLiveData live = chat.getInvalidationTracker().createLiveData(new String[]{"wechat-messages"}, new StringQueryCallable(dao, query, 5));
        Owner owner = new Owner();
        ArrayList<String[]> seen = new ArrayList<>();
        live.observe(owner, value -> seen.add((String[]) value));
        // LiveData only delivers to active observers, so the owner is moved to STARTED by hand
        // before anything arrives.
        owner.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        await(() -> seen.size() == 1);
        // The first delivery is the query on the empty table, giving an empty array.
        assertEquals(0, seen.get(0).length);
        dao.insertWechatMessage(wechatMessage("hi", 1000));
        // The insert invalidates the table; the rerun query then yields the single title "Anna".
        await(() -> seen.size() == 2);
        assertArrayEquals(new String[]{"Anna"}, seen.get(1));
    }

    /**
     * All messages share title and sender "Anna", which the per-title and delete tests rely on.
     */
    static WechatMessage wechatMessage(String content, long time) {
        WechatMessage message = new WechatMessage();
        message.title = "Anna";
        message.sender = "Anna";
        message.content = content;
        message.timestamp = time;
        return message;
    }

    static NotificationRecord record(String title, long time) {
        NotificationRecord record = new NotificationRecord();
        record.title = title;
        record.packageName = "com.example.mail";
        record.appName = "Mail";
        record.time = time;
        return record;
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s, idling the main looper each round; on
     * timeout it just returns and the following assertion reports the failure.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A minimal lifecycle owner whose state the test moves by hand to make the observer active.
     */
    static class Owner implements LifecycleOwner {
        final Lifecycle lifecycle = new Lifecycle(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }
}
