/*
 * Empty marker interface with no members of its own.
 */
package ixvelio.app.remove.screen.anime.effects;

public interface EffectsTag {
}
