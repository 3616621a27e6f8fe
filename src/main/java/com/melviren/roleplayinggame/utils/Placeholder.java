/*
 * Empty class with no members, holding no state or behaviour.
 */
package com.melviren.roleplayinggame.utils;

public class Placeholder {
}
