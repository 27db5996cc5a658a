/*
 * Shows a logo splash for a fixed number of frames while measuring the real frame rate, then loads
 * the game's shared resources and hands over to SurfaceTitle. CreateScreen fills one canvas and
 * starts an 80-frame countdown. Each Work call draws, decrements the countdown and samples the
 * engine's FPS during the last 60 frames. When the countdown reaches zero, Work adjusts the game
 * speed from the averaged FPS and frees the splash resources. It then creates textures, sounds,
 * canvases and the shared ColorBlock and Background in Definition, and switches surfaces.
 */
package code;

import HuiTwo2D.ht2Game;
import HuiTwo2D.ht2UnixTime;

import Sources.FileResources;
import Sources.GameMain;
import Sources.Sound;
import Sources.SurfaceBasic;

import android.content.Context;
import android.content.res.AssetManager;

import code.Sources.Background;
import code.Sources.ColorBlock;

public class SurfaceWelcome extends SurfaceBasic
{
	//Setting
	private byte mDelay_Time;
	//Canvas
	private long pCanvas;
	//Logo
	private long pFrame_Logo;
	private long pTexture_logo;
	//FPS Information
	private int mFPS_Sum, mFPS_Count;

	@Override
	public void Init_Resources(Context theContext)
	{
		AssetManager THE_ASSET = theContext.getAssets();
		//Canvas
		pCanvas = ht2Game.HT_CreateCanvas();
		//Logo
		pTexture_logo = FileResources.CreateTexture(THE_ASSET, "Images/", "huitwo", "png", 512, 128);
		float temp_Rect_Logo[] = { 0, 0, 512, 128 };
		pFrame_Logo = ht2Game.HT_CreateFrame3(pTexture_logo, temp_Rect_Logo, 1);	
	}
	
	@Override
	public void Free_Resources()
	{
		//Canvas
		ht2Game.HT_RemoveAndFreeCanvas(pCanvas);
		pCanvas = 0;
		//Logo
		ht2Game.HT_RemoveAndFreeFrame(pFrame_Logo);
		pFrame_Logo = 0;
		//Texture
		ht2Game.HT_RemoveAndFreeTexture(pTexture_logo);
		pTexture_logo = 0;
	}

	@Override
	public void CreateScreen()
	{
		//Background
		long pLayer_Black = ht2Game.HT_CreateShapeLayer(pCanvas, 0, 0, ht2Game.HT_ScreenWidth(), ht2Game.HT_ScreenHeight(), (byte)0, (byte)1);
		ht2Game.HT_SetRGB(pLayer_Black, (byte)0, (byte)0, (byte)0);
		//Logo
		for (int i = 0; i < 12; ++i)
		{
			// Twelve identical logo layers are stacked at the same position on the canvas.
			ht2Game.HT_CreateImageLayer(pCanvas, 0, 0, 512, 128, pFrame_Logo, (byte)1);
		}
		//Setting: Delay Time
		mDelay_Time = 80;
		//FPS Information
		mFPS_Sum = 0;
		mFPS_Count = 0;
		//Draw
		ht2Game.HT_Draw();
	}

	@Override
	public void Update()
	{
		super.Update();
	}
	
	public void Work()
	{
		//Canvas
		ht2Game.HT_Draw();
		// With a start of 80, the else branch sees the values 79 down to 1 and samples only at 60
		// or below, giving at most 60 samples. Frames that report an FPS of 0 are skipped.
		--mDelay_Time;
		if (mDelay_Time <= 0)
		{
			mDelay_Time = 0;
			//FPS
			if (mFPS_Count > 0)
			{
				// mFPS_Count > 0 guards the division. For example, 60 samples summing 2700 average
				// 45, which is applied. Averages of 30 or less are clamped to 30, and 55 or more
				// leave the FPS unchanged.
				int tempFPS = mFPS_Sum / mFPS_Count;
				if (30 < tempFPS && tempFPS < 55)
				{
					activityMain theMain = (activityMain)GameMain.GetContext();
					theMain.ResetFPS(tempFPS);
				}
				else if (tempFPS <= 30)
				{
					activityMain theMain = (activityMain)GameMain.GetContext();
					theMain.ResetFPS(30);
				}
			}
			//Free Resources
			Free_Resources();
			//New Resources
			AssetManager THE_ASSET = GameMain.GetContext().getAssets();
			long pTexture01;
			// Language is set in activityMain.onCreate. A value of 0 loads the default images, and
			// any other value loads the CN variants.
			if (Definition.Language == 0)
			{
				pTexture01 = FileResources.CreateTexture(THE_ASSET, "Images/", "01", "png", 1024, 1024);
				FileResources.CreateTexture(THE_ASSET, "Images/", "02", "png", 1024, 1024);
			}
			else
			{
				// The extra "01.png" argument is the name that SurfaceTitle.Init_Resources later
				// passes to HT_GetTextureFromName.
				pTexture01 = FileResources.CreateTexture(THE_ASSET, "Images/", "01CN", "png", 1024, 1024, "01.png");
				FileResources.CreateTexture(THE_ASSET, "Images/", "02CN", "png", 1024, 1024, "02.png");
			}
			FileResources.CreateTexture(THE_ASSET, "Images/", "Share", "png", 512, 256);
			//Sound
			Definition.pSoundToggle = Sound.loadSound(THE_ASSET, "Sounds/", "Toggle.wav");
			Definition.pSoundTouch = Sound.loadSound(THE_ASSET, "Sounds/", "Touch.wav");
			Definition.pSoundNew = Sound.loadSound(THE_ASSET, "Sounds/", "New.wav");
			Definition.pSoundError = Sound.loadSound(THE_ASSET, "Sounds/", "Error.wav");
			Definition.pSoundSelect = Sound.loadSound(THE_ASSET, "Sounds/", "Select.wav");
			Definition.pSoundDisappear = Sound.loadSound(THE_ASSET, "Sounds/", "Disappear.wav");
			Definition.pSoundCountdown1 = Sound.loadSound(THE_ASSET, "Sounds/", "Countdown1.wav");
			Definition.pSoundCountdown2 = Sound.loadSound(THE_ASSET, "Sounds/", "Countdown2.wav");
			Definition.pSoundChange = Sound.loadSound(THE_ASSET, "Sounds/", "Change.wav");
			Definition.pSoundBest = Sound.loadSound(THE_ASSET, "Sounds/", "Best.wav");
			//Canvas
			Definition.pCanvas01 = ht2Game.HT_CreateCanvas();
			Definition.pCanvas02 = ht2Game.HT_CreateCanvas();
			Definition.pCanvas03 = ht2Game.HT_CreateCanvas();
			Definition.pCanvas04 = ht2Game.HT_CreateCanvas();
			
			//Create Any Data
			Background.Init_Resources(pTexture01);
			// ColorBlock and Background are created once here and kept in Definition, where
			// SurfaceTitle animates them during its exit sequence.
			Definition.pColorBlock = new ColorBlock(Definition.pCanvas02, 0, ht2Game.HT_ScreenBottom() + 224, ht2Game.HT_ScreenWidth(), 300, 77, 73, 72);
			Definition.pBackground = new Background(ht2Game.HT_ScreenBottom() + 444);
			//Change Surface
			GameMain.SetCurrentSurface(new SurfaceTitle());
			// Free_Resources above has already released this surface's canvas, frame and logo
			// texture before SurfaceTitle builds its screen.
			GameMain.CreateScreen();
		}
		else
		{
			int tempFPS = (int)(ht2UnixTime.HT_UT_FPS());
			if (mDelay_Time <= 60 && tempFPS > 0)
			{
				mFPS_Sum += tempFPS;
				++mFPS_Count;
			}
		}
	}
}
