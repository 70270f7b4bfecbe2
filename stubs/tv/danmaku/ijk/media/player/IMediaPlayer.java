// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), not served by any registry: the type of a
// video player's decoding engine. The app only holds it (and reads a public getSpeed() by reflection).
package tv.danmaku.ijk.media.player;

/**
 * Declares no methods, unlike ijkplayer's interface.
 */
public interface IMediaPlayer {
}
