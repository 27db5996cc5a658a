/*
 * Keeps a scrolling field of numbered blocks, in columns of lineCount rows, covering the screen
 * width. Reset fills the screen, Move shifts every block and the tracked edge mLastX by the same
 * step, and Work drops blocks that pass the right edge and adds new columns on the left. Each
 * block gets a random value from 1 to 9.
 */
package code.Sources;

import HuiTwo2D.Sources.HTObject;
import HuiTwo2D.ht2Game;
import HuiTwo2D.ht2UnixTime;

import code.Definition;
import code.Objects.objBlock;

public class NumBlock
{
	/**
	 * Rows per column, set back to 7 by Init_Resources.
	 */
	private static int lineCount = 7;

	private long pCanvas;
	private float mY;
	private float mLastX;

	public static void Init_Resources(long pTexture)
	{
		objBlock.Init_Resources(pTexture);
		lineCount = 7;
	}

	public static void Free_Resources()
	{
		objBlock.Free_Resources();
	}

	/**
	 * The top row sits at y = 250, raised by any positive offsetY: an offsetY of 30 gives rows at
	 * 220, 124, 28 and so on down.
	 */
	public NumBlock(long Canvas, int offsetY)
	{
		pCanvas = Canvas;

		mY = 250;
		if (offsetY > 0)
			mY -= offsetY;
	}

	public void dealloc()
	{
		objBlock.Clear();
	}

	public void Reset(boolean IsAnimate)
	{
		objBlock.Clear();

		// A 640-wide screen gives ceil(5.33) = 6 columns of 120, or 42 blocks.
		int FillUp = (int)Math.ceil(ht2Game.HT_ScreenWidth() / 120.0f);
		for(int i = 0; i < FillUp; i ++)
		{
			for(int j = 0; j < lineCount; j ++)
			{
				objBlock pBlock = objBlock.Add(pCanvas, ht2Game.HT_ScreenRight() - 60 - i * 120, (int)(mY - j * 96), ht2UnixTime.HT_UT_Random(1, 9));

				if (IsAnimate)
				{
					pBlock.AnimateAlphaShow(8, 0);
					pBlock.AnimateScaleShow(8, 0);
				}
			}
		}

		__SetLastX();
	}

	public void Move()
	{
		objBlock.SetMoveXY(Definition.kBACKGROUND_MOVE_X, 0);
		mLastX += Definition.kBACKGROUND_MOVE_X;
	}

	public boolean Work()
	{
		boolean IsRemove = false;

		HTObject pObj = objBlock.GetHead();
		while(pObj != null)
		{
			objBlock pBlock = (objBlock)pObj;
			pObj = pObj.next;

			pBlock.Work();
			if (ht2Game.HT_GetX(pBlock.pLayer) - ht2Game.HT_GetWidth(pBlock.pLayer) > ht2Game.HT_ScreenRight())
			{
				IsRemove = true;

				objBlock.RemoveAndFree(pBlock);
			}
		}

		// Columns are added until __SetLastX reads a tail X at or left of the screen's left edge.
		while(mLastX > ht2Game.HT_ScreenLeft())
		{
			for(int j = 0; j < lineCount; j ++)
				objBlock.Add(pCanvas, (int)(mLastX - 120), (int)(mY - j * 96), ht2UnixTime.HT_UT_Random(1, 9));

			__SetLastX();
		}

		return IsRemove;
	}

	public boolean IsStop()
	{
		boolean IsStop = true;

		HTObject pObj = objBlock.GetHead();
		while(pObj != null)
		{
			objBlock pBlock = (objBlock)pObj;
			pObj = pObj.next;

			if (!pBlock.IsStop())
			{
				IsStop = false;
				break;
			}
		}

		return IsStop;
	}

	/**
	 * Leaves mLastX unchanged when the block list is empty.
	 */
	private void __SetLastX()
	{
		HTObject pObj = objBlock.GetTail();
		if (pObj != null)
		{
			objBlock pBlock_Tail = (objBlock)pObj;
			mLastX = ht2Game.HT_GetX(pBlock_Tail.pLayer);
		}
	}

}
