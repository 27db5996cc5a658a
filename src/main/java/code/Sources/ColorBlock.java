/*
 * Animates a solid-colour shape layer to a new Y and height, treating Y as the layer's centre.
 * AnimateMove records the targets and the height change per step. Work is called once per tick and
 * applies one step every speed+1 calls; when the frame count runs out it stops, and IsStop then
 * turns true. In the two-phase mode the block first stretches until it spans from its current
 * trailing edge to the target's far edge, then shrinks onto the target.
 */
package code.Sources;

import HuiTwo2D.ht2Game;

public class ColorBlock
{
	private long pCanvas;
	public long pLayer;
	
	private byte mActive;	// 0 运行中, 2 已停止
		
	private int mSpeed;			// 动画运行速度
	/**
	 * Counts calls since the last step. A step runs once this reaches mSpeed, so with speed 2 a
	 * step happens on every third Work call.
	 */
	private int mSpeedTemp;	
	private float mEndY;				// 移动坐标
	private int mFrames;			// 帧数
	private int mHalfFrames;	// 帧数的一半。用于计算向上移动的高度。
	//////////////////////////////////////////////////
	private int mEndHeight;			// 需改变的高度
	private float mGradientHeight;	// 每帧的渐变
	//////////////////////////////////////////////////
	private int mHalfHeight;		// 向上移动的最大高度
	private int mHalfY;				// 向上移动的最大高度中心点
	//////////////////////////////////////////////////
	private boolean mIsMoveTop;
	private boolean mIsHalf;
	
	public ColorBlock( long Canvas, int x, int y, int width, int height, int R, int G, int B )
	{
		pCanvas = Canvas;
		
		pLayer = ht2Game.HT_CreateShapeLayer( pCanvas, x, y, width, height, (byte)0, (byte)1 );
		ht2Game.HT_SetRGB( pLayer, (byte)R, (byte)G, (byte)B );
	
		// Starts stopped, so IsStop returns true until an AnimateMove call sets mActive to 0.
		mActive = 2;
	}
	
	public void dealloc()
	{
		ht2Game.HT_RemoveAndFreeLayer( pCanvas, pLayer );
	}

	public void AnimateMove( int y, int frames, int speed )
	{
		// Passes the current height as the end height, so the block keeps its size once the move
		// ends.
		AnimateMove( y, frames, speed, (int)ht2Game.HT_GetHeight( pLayer ) );
	}

	// 移动物体
	// y 移动到位置。 frames 完成的帧数
	public void AnimateMove( int y, int frames, int speed, int endHeight )
	{
		mEndY = y;
		
		mFrames = frames;
		mHalfFrames = (int)(frames * 0.5f);
		
		mSpeed = speed;
		mSpeedTemp = 0;
		mEndHeight = endHeight;
		
		// Example: Y 100, height 20, target y 200, end height 20. Then mHalfHeight =
		// 200+10-(100-10) = 120 and mHalfY = 90+60 = 150, a block covering 90 to 210.
		if( y >= ht2Game.HT_GetY( pLayer ) )
		{
			mIsMoveTop = true;
			mHalfHeight = (int)(y + endHeight * 0.5f - (ht2Game.HT_GetY( pLayer ) - ht2Game.HT_GetHeight( pLayer ) * 0.5f));		
			mHalfY = (int)(ht2Game.HT_GetY( pLayer ) - ht2Game.HT_GetHeight( pLayer ) * 0.5f + mHalfHeight * 0.5f);
		}
		else
		{
			mIsMoveTop = false;
			mHalfHeight = (int)((ht2Game.HT_GetY( pLayer ) + ht2Game.HT_GetHeight( pLayer ) * 0.5f) - (y - endHeight * 0.5f));		
			mHalfY = (int)((ht2Game.HT_GetY( pLayer ) + ht2Game.HT_GetHeight( pLayer ) * 0.5f) - mHalfHeight * 0.5f);
		}
		
		// With frames 10, the first phase has 5 steps, each adding (120-20)/5 = 20 to the height.
		mGradientHeight = (mHalfHeight - ht2Game.HT_GetHeight( pLayer )) / mHalfFrames;
		
		mIsHalf = true;
		
		mActive = 0;
	}
		
	// 移动物体+改变高度
	// y 移动到位置。 frames 完成的帧数
	public void AnimateMove( int y, int frames, int speed, int endHeight, boolean IsHalf )
	{
		mEndY = y;
		
		// Without the half phase, only half the frames are used and the height heads straight for
		// endHeight.
		if( IsHalf )
		{
			mFrames = frames;
			mHalfFrames = (int)(frames * 0.5f);					
		}
		else
		{
			mFrames = (int)(frames * 0.5f);
			mHalfFrames = 0;
		}
			
		mSpeed = speed;
		mSpeedTemp = 0;
		mEndHeight = endHeight;
		
		if( y >= ht2Game.HT_GetY( pLayer ) )
		{
			mIsMoveTop = true;
			mHalfHeight = (int)(y + endHeight * 0.5f - (ht2Game.HT_GetY( pLayer ) - ht2Game.HT_GetHeight( pLayer ) * 0.5f));		
			mHalfY = (int)(ht2Game.HT_GetY( pLayer ) - ht2Game.HT_GetHeight( pLayer ) * 0.5f + mHalfHeight * 0.5f);
		}
		else
		{
			mIsMoveTop = false;
			mHalfHeight = (int)((ht2Game.HT_GetY( pLayer ) + ht2Game.HT_GetHeight( pLayer ) * 0.5f) - (y - endHeight * 0.5f));		
			mHalfY = (int)((ht2Game.HT_GetY( pLayer ) + ht2Game.HT_GetHeight( pLayer ) * 0.5f) - mHalfHeight * 0.5f);
		}
		
		if( IsHalf )
			mGradientHeight = (mHalfHeight - ht2Game.HT_GetHeight( pLayer )) / mHalfFrames;
		else
			mGradientHeight = (mEndHeight - ht2Game.HT_GetHeight( pLayer )) / mFrames;
		
		mIsHalf = IsHalf;
		
		mActive = 0;
	}
	
	// 执行动画
	public void Work()
	{
		if( mActive == 0 )		// 运行中
		{
			if( mSpeed <= mSpeedTemp )
			{
				mFrames--;
				
				// The last step snaps to the exact end height and Y, which absorbs any rounding
				// from the per-step increments.
				if( mFrames <= 0 )
				{
					ht2Game.HT_SetHeight( pLayer, mEndHeight );
					ht2Game.HT_SetPosition( pLayer, ht2Game.HT_GetX( pLayer ), mEndY );
					
					// 停止
					mActive = 2;
				}
				else
				{
					if( mIsHalf )
					{
						ht2Game.HT_SetHeight( pLayer, ht2Game.HT_GetHeight( pLayer ) + mGradientHeight );
						
						// The height grows by the gradient, so moving the centre by half of it
						// toward the target keeps the trailing edge fixed.
						if( mIsMoveTop )
							ht2Game.HT_SetMoveXY( pLayer, 0, mGradientHeight / 2.0f );
						else
							ht2Game.HT_SetMoveXY( pLayer, 0, -mGradientHeight / 2.0f );
						
						// After mHalfFrames steps the block snaps to the stretched shape and
						// spreads the change to mEndHeight over the frames left. In the example
						// that is 4 steps of (20-120)/5 = -20, then the final snap.
						mHalfFrames--;
						if( mHalfFrames <= 0 )
						{
							mIsHalf = false;
							ht2Game.HT_SetHeight( pLayer, mHalfHeight );
							ht2Game.HT_SetPosition( pLayer, ht2Game.HT_GetX( pLayer ), mHalfY );
							
							mGradientHeight = (mEndHeight - ht2Game.HT_GetHeight( pLayer )) / mFrames;
						}
					}
					else
					{
						// When the height shrinks the gradient is negative, so the opposite-sign
						// move shifts the centre toward the target while the leading edge stays
						// put.
						ht2Game.HT_SetHeight( pLayer, ht2Game.HT_GetHeight( pLayer ) + mGradientHeight );
						
						if( mIsMoveTop )
							ht2Game.HT_SetMoveXY( pLayer, 0, -mGradientHeight / 2.0f );
						else
							ht2Game.HT_SetMoveXY( pLayer, 0, mGradientHeight / 2.0f );
					}
				}
				
				// Resets the throttle so the next step waits another mSpeed calls.
				mSpeedTemp = 0;
			}
			else
			{
				mSpeedTemp++;
			}
			
		}
	}
	
	public boolean IsStop()
	{
		return (mActive == 2);
	}
	
}
