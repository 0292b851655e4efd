package unnamed;

import com.telmera.ar.user.result.User;

/**
 * Told when a login made the user known: the user is already the current one.
 */
public interface UserCallback {
    void onUserLoaded(User user);
}
