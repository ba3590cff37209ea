/*
 * Holds no state or methods; a Role keeps one in its ai field.
 */
package com.brivavan.engine.map.sprite.ai;

public class AI {
}
