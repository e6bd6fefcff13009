package telronia.oyun.yarishaq.herfler;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
