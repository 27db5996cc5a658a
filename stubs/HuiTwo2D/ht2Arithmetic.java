/*
 * Stand-in for ht2Arithmetic of the maker's HuiTwo2D engine (not in the repository nor in any
 * registry): the hit test the game calls.
 */
package HuiTwo2D;

public class ht2Arithmetic
{
	/** True when (px, py) lies in the w x h rectangle centred on (cx, cy), edges included. */
	public static boolean HT_AC_RectHitsPoint(float cx, float cy, float w, float h, float px, float py)
	{
		return Math.abs(px - cx) <= w * 0.5f && Math.abs(py - cy) <= h * 0.5f;
	}
}
