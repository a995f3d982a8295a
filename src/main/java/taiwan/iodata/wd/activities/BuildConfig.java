package taiwan.iodata.wd.activities;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
