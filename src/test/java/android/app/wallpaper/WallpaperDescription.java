// Stand-in for an SDK 36 class that Robolectric 4.18.1's WallpaperManager shadow names: on SDK 35
// it is missing, and without it every WallpaperManager call fails. Empty on purpose.
package android.app.wallpaper;

public final class WallpaperDescription {
}
