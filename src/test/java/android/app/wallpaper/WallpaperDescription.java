// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which SDK 35 lacks: without it,
// WallpaperManager cannot load under Robolectric at all. Nothing here ever uses it.
package android.app.wallpaper;

public final class WallpaperDescription
{
}
