/*
 * Lazily built values selected by kind, each returned by create() from the source object.
 * Depending on kind, it returns a stroke-inset drawing rectangle, a SQLite open helper, a list
 * taken as is or fetched from another supplier, the saved-state handles view model, or a compiled
 * SQL statement. source must be of the type the chosen kind casts it to, or create() throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ObjectFactory extends ProviderBase implements ValueSupplier {
    final public Object source;
    final public int kind;

    @Override
    public Object create() {
        switch (kind) {
            case 0:
                // Kind 0 insets the drawable bounds by half the stroke width plus half a pixel on
                // every side so the stroke is drawn inside them; bounds 0,0,100,100 with
                // strokeWidth 4 give 2.5,2.5,97.5,97.5.
                return new RectF(
                        (float) ((BorderDrawable) source).getBounds().left
                                + ((BorderDrawable) source).strokeWidth / 2.0F + 0.5f,
                        (float) ((BorderDrawable) source).getBounds().top
                                + ((BorderDrawable) source).strokeWidth / 2.0F + 0.5f,
                        (float) ((BorderDrawable) source).getBounds().right
                                - ((BorderDrawable) source).strokeWidth / 2.0F - 0.5f,
                        (float) ((BorderDrawable) source).getBounds().bottom
                                - ((BorderDrawable) source).strokeWidth / 2.0F - 0.5f
                );
            case 1:
                DatabaseConnector configuration = (DatabaseConnector) source;
                Context context = configuration.context;
                String name = configuration.name;
                // The holder starts with a null value and is passed to DatabaseHelper together
                // with the name and options from the connector.
                FragmentManagerHolder dbRef = new FragmentManagerHolder(27, false);
                dbRef.value = null;
                SQLiteOpenHelper openHelper = (new DatabaseHelper(
                        context, name, dbRef,
                        configuration.options
                )
                );
                // Write-ahead logging follows the connector's flag.
                openHelper.setWriteAheadLoggingEnabled(configuration.writeAheadLogging);
                return openHelper;
            case 2:
                return (List) source;
            case 3:
                try {
                    // never runs; lets the checked exception below be caught
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Kind 3 delegates to another ValueSupplier and turns an
                    // SSLPeerUnverifiedException from it into the shared empty list, so callers
                    // get no entries instead of an exception.
                    return (List)
                            ((ValueSupplier) source)
                                    .create();
                } catch (SSLPeerUnverifiedException e) {
                    return EmptyLists.EMPTY;
                }
            case 4: {
                // reuse the stored saved-state handles model or create and store a new one
                ViewModelOwner owner = (ViewModelOwner) source;
                ArrayList list = new ArrayList<>();
                // The initializer list holds only the SavedStateHandlesHolder entry, so the loop
                // below can build only that class.
                Class modelClass = ClassReferences.get(SavedStateHandlesHolder.class).javaClass;
                list.add(new InitializerEntry(Objects.requireNonNull(modelClass)));
                InitializerEntry[] entries = (InitializerEntry[]) list.toArray(new InitializerEntry[0]);
                InitializerEntry[] initializers = Arrays.copyOf(entries, entries.length);
                ViewModelStoreMap store = owner.getViewModelStore();
                ExtrasMap extras = owner.getCreationExtras();
                LinkedHashMap models = store.map;
                StoredViewModel model = (StoredViewModel) models.get("androidx.lifecycle.internal.SavedStateHandlesVM");
                // isInstance is false for a missing entry as well as for one of another type, so
                // both lead to creating a new holder.
                if (!SavedStateHandlesHolder.class.isInstance(model)) {
                    Map map = new LinkedHashMap<>();
                    map.putAll((LinkedHashMap) extras.map);
                    map.put(KindProvider.VIEW_MODEL_KEY, "androidx.lifecycle.internal.SavedStateHandlesVM");
                    SavedStateHandlesHolder created = null;
                    try {
                        for (int i = 0; i < initializers.length; i++) {
                            if (initializers[i].modelClass.equals(SavedStateHandlesHolder.class)) {
                                created = new SavedStateHandlesHolder();
                            }
                        }
                        if (created == null) {
                            throw new IllegalArgumentException("No initializer set for given class ".concat(SavedStateHandlesHolder.class.getName()));
                        }
                    } catch (AbstractMethodError e) {
                        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
                    }
                    // Map.put returns the value it replaced; that previous model is cleared once
                    // it is no longer stored.
                    StoredViewModel previous = (StoredViewModel) models.put("androidx.lifecycle.internal.SavedStateHandlesVM", created);
                    if (previous != null) {
                        previous.clear();
                    }
                    model = created;
                }
                return model;
            }
            default:
                // The default kind compiles the SQL of a ReusableStatement against its database
                // each time create() is called.
                ReusableStatement statement = (ReusableStatement) this.source;
                return
                        ((RoomDatabase)
                        statement.db).compileStatement(statement.getSql());
        }
    }

    public ObjectFactory(int kind, Object source) {
        super();
        this.kind = kind;
        this.source = source;
    }
}
