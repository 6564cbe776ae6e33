package net.ixmedor.BabySpaSalon;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
