// Stand-in for the Facebook SDK's Profile: the user the login screen gave back.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static Profile s_current;

    private final String m_id;
    private final String m_name;

    public Profile(String id, String name) {
        m_id = id;
        m_name = name;
    }

    public static Profile getCurrentProfile() {
        return s_current;
    }

    /**
     * The profile is held only in this static field, while the SDK also caches it and notifies
     * profile trackers.
     */
    public static void setCurrentProfile(Profile profile) {
        s_current = profile;
    }

    public String getId() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }

    public Uri getLinkUri() {
        return Uri.parse("https://www.facebook.com/" + m_id);
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + m_id + "/picture?width=" + width + "&height=" + height);
    }
}
