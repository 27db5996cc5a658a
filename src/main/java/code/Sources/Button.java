/*
 * Holds one image layer and runs two-step show and hide animations on it by polling the engine.
 * Each Animate call starts an engine scale or alpha animation and sets a bit in mAnimationType.
 * Work, called repeatedly, checks whether the engine has finished, starts the second scale step
 * when one is due, and clears the bit when done. IsStop is true once every bit is clear. pCanvas
 * and pLayer start at -1 and must be set before any animation starts.
 */
package code.Sources;

import HuiTwo2D.ht2Game;

import code.Definition;

public class Button
{
	/**
	 * Single-bit flags, so a scale and an alpha animation can be pending together in
	 * mAnimationType.
	 */
	private final   byte			kTYPE_SCALE_SHOW		= 1;
	private final   byte			kTYPE_SCALE_HIDE		= 2;
	private final   byte			kTYPE_ALPHA_SHOW		= 4;
	private final   byte			kTYPE_ALPHA_HIDE		= 8;
	/**
	 * Step values for mScaleStatus and mAlphaStatus: 1 is the first step, 2 the last and 0 none.
	 */
	private final   byte			kANIMATION_NULL			= 0;
	private final   byte			kANIMATION_1			= 1;
	private final   byte			kANIMATION_2			= 2;
	protected long					pCanvas					= -1;
	public long						pLayer					= -1;
	/**
	 * One step counter shared by scale show and scale hide.
	 */
	private byte					mScaleStatus			= 0;
	private byte					mAlphaStatus;
	private byte					mAnimationType			= 0;
	/**
	 * Frame count reused for the second scale step that Work starts.
	 */
	private int						mScaleFrames;

	public Button() { }

	public void dealloc()
	{
		ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer);
	}

	public void AnimateScaleShow(int frame, int delayFrame)
	{
		// Starts from scale 0 and overshoots to 1.3; Work then settles it to 1 over the same frame
		// count, giving a pop-in.
		ht2Game.HT_SetScale(pLayer, 0, 0);
		ht2Game.HT_AnimateScale(pLayer, 0, 0, 1.3f, 1.3f, frame, Definition.kANIMATION_SPEED_1, delayFrame);

		mScaleFrames				= frame;
		mScaleStatus				= kANIMATION_1;
		mAnimationType				|= kTYPE_SCALE_SHOW;
	}

	public void AnimateScaleShow(int frame, int delayFrame, float scale)
	{
		ht2Game.HT_SetScale(pLayer, 0, 0);
		ht2Game.HT_AnimateScale(pLayer, 0, 0, scale, scale, frame, Definition.kANIMATION_SPEED_1, delayFrame);

		mScaleFrames				= frame;
		mScaleStatus				= kANIMATION_1;
		mAnimationType				|= kTYPE_SCALE_SHOW;
	}

	/**
	 * Grows from the current scale to 1.3 first; Work then shrinks it to 0 in a second step of
	 * equal length.
	 */
	public void AnimateScaleHide1(int frame, int delayFrame)
	{
		ht2Game.HT_AnimateScale(pLayer, ht2Game.HT_GetScaleX(pLayer), ht2Game.HT_GetScaleY(pLayer), 1.3f, 1.3f, frame, Definition.kANIMATION_SPEED_1, delayFrame);

		mScaleFrames				= frame;
		mScaleStatus				= kANIMATION_1;
		mAnimationType				|= kTYPE_SCALE_HIDE;
	}

	public void AnimateScaleHide1(int frame, int delayFrame, float scale)
	{
		ht2Game.HT_AnimateScale(pLayer, ht2Game.HT_GetScaleX(pLayer), ht2Game.HT_GetScaleY(pLayer), scale, scale, frame, Definition.kANIMATION_SPEED_1, delayFrame);

		mScaleFrames				= frame;
		mScaleStatus				= kANIMATION_1;
		mAnimationType				|= kTYPE_SCALE_HIDE;
	}

	public void AnimateScaleHide2(int frame, int delayFrame)
	{
		ht2Game.HT_AnimateScale(pLayer, ht2Game.HT_GetScaleX(pLayer), ht2Game.HT_GetScaleY(pLayer), 0, 0, frame, Definition.kANIMATION_SPEED_1, delayFrame);

		mScaleFrames				= frame;
		// Marked as already on its last step, so Work only waits for it to end and starts nothing
		// more.
		mScaleStatus				= kANIMATION_2;
		mAnimationType				|= kTYPE_SCALE_HIDE;
	}

	public void AnimateAlphaShow(int frame, int delayFrame)
	{
		// Made visible first, since the fade starts from alpha 0.
		ht2Game.HT_SetVisible(pLayer, true);
		ht2Game.HT_SetAlpha(pLayer, 0);
		ht2Game.HT_AnimateAlpha(pLayer, 0, 1.0f, frame, Definition.kANIMATION_SPEED_1, delayFrame);

		mAlphaStatus				= kANIMATION_1;
		mAnimationType				|= kTYPE_ALPHA_SHOW;
	}

	public void AnimateAlphaHide(int frame, int delayFrame)
	{
		// Fades from 1 to 0 whatever the current alpha is, and leaves the layer visible.
		ht2Game.HT_AnimateAlpha(pLayer, 1.0f, 0, frame, Definition.kANIMATION_SPEED_1, delayFrame);

		mAlphaStatus				= kANIMATION_1;
		mAnimationType				|= kTYPE_ALPHA_HIDE;
	}

	public void Work()
	{
		// An active state of 2 means the running animation has finished
		if ( (mAnimationType & kTYPE_SCALE_SHOW) == kTYPE_SCALE_SHOW )
			switch(mScaleStatus)
			{
			case kANIMATION_1:
				if ( ht2Game.HT_GetAnimScaleActive(pLayer) == 2 )
					{
						// The second step begins one frame later and returns to scale 1 from
						// wherever the first step ended.
						ht2Game.HT_AnimateScale(pLayer, ht2Game.HT_GetScaleX(pLayer), ht2Game.HT_GetScaleY(pLayer), 1, 1, mScaleFrames, Definition.kANIMATION_SPEED_1, 1);
						mScaleStatus		= kANIMATION_2;
					}
				break;
			case kANIMATION_2:
				if ( ht2Game.HT_GetAnimScaleActive(pLayer) == 2 )
					{
						mScaleStatus		= kANIMATION_NULL;
						mAnimationType		&= ~kTYPE_SCALE_SHOW;
					}
				break;
			}

		if ( (mAnimationType & kTYPE_SCALE_HIDE) == kTYPE_SCALE_HIDE )
			switch(mScaleStatus)
			{
			case kANIMATION_1:
				if ( ht2Game.HT_GetAnimScaleActive(pLayer) == 2 )
					{
						ht2Game.HT_AnimateScale(pLayer, ht2Game.HT_GetScaleX(pLayer), ht2Game.HT_GetScaleY(pLayer), 0, 0, mScaleFrames, Definition.kANIMATION_SPEED_1, 1);
						mScaleStatus		= kANIMATION_2;
					}
				break;
			case kANIMATION_2:
				if ( ht2Game.HT_GetAnimScaleActive(pLayer) == 2 )
					{
						mScaleStatus		= kANIMATION_NULL;
						mAnimationType		&= ~kTYPE_SCALE_HIDE;
					}
				break;
			}

		if ( (mAnimationType & kTYPE_ALPHA_SHOW) == kTYPE_ALPHA_SHOW )
			switch(mAlphaStatus)
			{
			case kANIMATION_1:
				if ( ht2Game.HT_GetAnimAlphaActive(pLayer) == 2 )
					{
						mAlphaStatus		= kANIMATION_NULL;
						mAnimationType		&= ~kTYPE_ALPHA_SHOW;
					}
				break;
			}

		if ( (mAnimationType & kTYPE_ALPHA_HIDE) == kTYPE_ALPHA_HIDE )
			switch(mAlphaStatus)
			{
			case kANIMATION_1:
				if ( ht2Game.HT_GetAnimAlphaActive(pLayer) == 2 )
					{
						mAlphaStatus		= kANIMATION_NULL;
						mAnimationType		&= ~kTYPE_ALPHA_HIDE;
					}
				break;
			}
	}

	public boolean IsStop()
	{
		// mAnimationType is a set of flags, so 0 means no show or hide animation is still pending.
		return mAnimationType == kANIMATION_NULL;
	}
}
