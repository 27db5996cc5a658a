/*
 * Stand-in for SurfaceBasic of the maker's engine (not in the repository nor in any registry):
 * the base of the game's surfaces (screens). GameMain runs Update, then Work, once a frame.
 */
package Sources;

import android.content.Context;
import android.view.KeyEvent;

public abstract class SurfaceBasic
{
	/** Set by a surface when a press started on it. */
	protected boolean mIsTouchDown = false;
	/** Set by a surface when it is done and hands over to the next one. */
	protected boolean mIsChangeSurface = false;

	public abstract void Init_Resources(Context theContext);

	public abstract void Free_Resources();

	public abstract void CreateScreen();

	public void Update()
	{
	}

	public abstract void Work();

	/** A touch in game coordinates; the last flag asks a game in progress to pause. */
	public void SingleControl(float x, float y, boolean isHit, boolean isMove, boolean isUp, boolean isPause)
	{
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}
}
