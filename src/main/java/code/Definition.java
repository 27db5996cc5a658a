package code;

import code.Sources.Background;
import code.Sources.ColorBlock;

/**
 * State shared by the surfaces. The speeds hold their values at 60 FPS; activityMain.ResetFPS
 * sets them again for a slower device.
 */
public class Definition
{
	//Speed
	public static int FPS = 60;
	public static float kSPEED_DOUBLE = 1.0f;
	public static float kSPEED_HALVE = 1.0f;
	public static int kANIMATION_SPEED_1 = 1;
	public static int kANIMATION_SPEED_2 = 2;
	public static float kBACKGROUND_MOVE_X = 0.8f;
	//Language: 0 default, 1 Chinese
	public static int Language = 0;
	//Sound
	public static int pSoundToggle;
	public static int pSoundTouch;
	public static int pSoundNew;
	public static int pSoundError;
	public static int pSoundSelect;
	public static int pSoundDisappear;
	public static int pSoundCountdown1;
	public static int pSoundCountdown2;
	public static int pSoundChange;
	public static int pSoundBest;
	//Canvas, in drawing order
	public static long pCanvas01;
	public static long pCanvas02;
	public static long pCanvas03;
	public static long pCanvas04;
	//Shared by the Title and Play surfaces
	public static ColorBlock pColorBlock;
	public static Background pBackground;
	//The Title buttons animate in when coming back from Play
	public static boolean IsAnimateTitle = false;
}
