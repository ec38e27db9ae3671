/*
 * The object kinds that the level map's objects layer can name.
 */
package com.dalnera.objects;

/**
 * What the level map may place in its objects layer (the name of a tile's first property).
 */
public enum SpriteConfig {
	BRICK, PLAYER, FALL_BLOCK, SPRING, SHOOTER, BOSS
}
