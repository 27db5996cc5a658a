/*
 * Stand-in for ht2Game of the maker's HuiTwo2D engine (a native library, not in the repository
 * nor in any registry). It keeps the scene in plain Java and draws no pixels: textures by name,
 * frames (rect lists), canvases (ordered layer lists) and layers, each with four animations
 * (alpha, scale, move, frame) that HT_Draw advances by one draw.
 *
 * Coordinates are the game's: origin at the screen centre, y up, every layer placed by its
 * centre. An animation waits delayFrame draws, then makes its steps, one every speed + 1 draws,
 * and ends exactly on its target. Active states: 0 running, 1 paused, 2 finished or stopped.
 */
package HuiTwo2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ht2Game
{
	private static final class Texture
	{
		String name;
	}

	private static final class Frame
	{
		float[] rects;
	}

	private static final class Canvas
	{
		final ArrayList<Layer> layers = new ArrayList<Layer>();
	}

	private static final class Anim
	{
		byte active = 2;
		int delay, speed, wait, steps, done;
		float[] from, to;

		void Start(float[] from, float[] to, int steps, int speed, int delay)
		{
			this.from = from;
			this.to = to;
			this.steps = steps;
			this.speed = speed;
			this.delay = delay;
			wait = 0;
			done = 0;
			active = 0;
		}

		/** One draw; true when it made a step. */
		boolean Tick()
		{
			if (active != 0)
				return false;
			if (done >= steps)
			{
				active = 2;
				return false;
			}
			if (delay > 0)
			{
				delay--;
				return false;
			}
			if (wait < speed)
			{
				wait++;
				return false;
			}
			wait = 0;
			done++;
			if (done >= steps)
				active = 2;
			return true;
		}

		float Value(int i)
		{
			return done >= steps ? to[i] : from[i] + (to[i] - from[i]) * done / steps;
		}
	}

	private static final class Layer
	{
		Canvas canvas;
		float x, y, width, height, alpha = 1, scaleX = 1, scaleY = 1;
		int r, g, b, frame, clipRight;
		boolean visible;
		long pFrame;
		String font, text = "";
		int frameFirst, frameCount;
		final Anim animAlpha = new Anim(), animScale = new Anim(), animMove = new Anim(), animFrame = new Anim();
	}

	private static final Map<Long, Object> sObjects = new HashMap<Long, Object>();
	private static final ArrayList<Canvas> sCanvases = new ArrayList<Canvas>();
	private static long sNextHandle = 1;
	private static int sScreenWidth = 640, sScreenHeight = 960;

	private static long __Add(Object obj)
	{
		long handle = sNextHandle++;
		sObjects.put(handle, obj);
		return handle;
	}

	private static Layer __Layer(long pLayer)
	{
		Object obj = sObjects.get(pLayer);
		if (!(obj instanceof Layer))
			throw new IllegalArgumentException("no layer " + pLayer);
		return (Layer)obj;
	}

	// Screen ------------------------------------------------------------------------------------

	/** Called by the engine view with the game area in design units. */
	public static void SetScreen(int width, int height)
	{
		sScreenWidth = width;
		sScreenHeight = height;
	}

	public static int HT_ScreenWidth()
	{
		return sScreenWidth;
	}

	public static int HT_ScreenHeight()
	{
		return sScreenHeight;
	}

	public static int HT_ScreenLeft()
	{
		return -sScreenWidth / 2;
	}

	public static int HT_ScreenRight()
	{
		return sScreenWidth / 2;
	}

	public static int HT_ScreenBottom()
	{
		return -sScreenHeight / 2;
	}

	// Textures, frames, canvases ----------------------------------------------------------------

	/** Called by FileResources once the image is read. */
	public static long CreateTexture(String name)
	{
		Texture texture = new Texture();
		texture.name = name;
		return __Add(texture);
	}

	public static long HT_GetTextureFromName(String name)
	{
		for (Map.Entry<Long, Object> entry : sObjects.entrySet())
			if (entry.getValue() instanceof Texture && ((Texture)entry.getValue()).name.equals(name))
				return entry.getKey();
		throw new IllegalStateException("no texture " + name);
	}

	public static void HT_RemoveAndFreeTexture(long pTexture)
	{
		if (sObjects.get(pTexture) instanceof Texture)
			sObjects.remove(pTexture);
	}

	public static void HT_ResetCurrentTexture()
	{
		// Nothing is bound when nothing is drawn.
	}

	public static long HT_CreateFrame3(long pTexture, float[] rects, int count)
	{
		if (!(sObjects.get(pTexture) instanceof Texture))
			throw new IllegalArgumentException("no texture " + pTexture);
		Frame frame = new Frame();
		frame.rects = java.util.Arrays.copyOf(rects, count * 4);
		return __Add(frame);
	}

	public static void HT_RemoveAndFreeFrame(long pFrame)
	{
		if (sObjects.get(pFrame) instanceof Frame)
			sObjects.remove(pFrame);
	}

	public static long HT_CreateCanvas()
	{
		Canvas canvas = new Canvas();
		sCanvases.add(canvas);
		return __Add(canvas);
	}

	/** Frees the canvas and every layer still on it. */
	public static void HT_RemoveAndFreeCanvas(long pCanvas)
	{
		Object obj = sObjects.get(pCanvas);
		if (!(obj instanceof Canvas))
			return;
		Canvas canvas = (Canvas)obj;
		sObjects.values().removeIf(o -> o instanceof Layer && ((Layer)o).canvas == canvas);
		sCanvases.remove(canvas);
		sObjects.remove(pCanvas);
	}

	// Layers ------------------------------------------------------------------------------------

	private static long __CreateLayer(long pCanvas, float x, float y, float width, float height, long pFrame, byte visible)
	{
		Object obj = sObjects.get(pCanvas);
		if (!(obj instanceof Canvas))
			throw new IllegalArgumentException("no canvas " + pCanvas);
		Layer layer = new Layer();
		layer.canvas = (Canvas)obj;
		layer.x = x;
		layer.y = y;
		layer.width = width;
		layer.height = height;
		layer.pFrame = pFrame;
		layer.visible = visible != 0;
		layer.canvas.layers.add(layer);
		return __Add(layer);
	}

	public static long HT_CreateImageLayer(long pCanvas, float x, float y, float width, float height, long pFrame, byte visible)
	{
		return __CreateLayer(pCanvas, x, y, width, height, pFrame, visible);
	}

	/** shape 0 is a rectangle, the one the game uses. */
	public static long HT_CreateShapeLayer(long pCanvas, float x, float y, float width, float height, byte shape, byte visible)
	{
		return __CreateLayer(pCanvas, x, y, width, height, 0, visible);
	}

	public static long HT_CreateShapeCircleLayer(long pCanvas, float x, float y, float radius, byte visible)
	{
		return __CreateLayer(pCanvas, x, y, radius * 2, radius * 2, 0, visible);
	}

	/** A line of characters, each drawn with the frame at its index in font. */
	public static long HT_CreateStrLayer(long pCanvas, float x, float y, float charWidth, float charHeight, byte align, long pFrame, String font, byte visible)
	{
		long pLayer = __CreateLayer(pCanvas, x, y, charWidth, charHeight, pFrame, visible);
		__Layer(pLayer).font = font;
		return pLayer;
	}

	public static void HT_RemoveAndFreeLayer(long pCanvas, long pLayer)
	{
		Object obj = sObjects.get(pLayer);
		if (obj instanceof Layer)
		{
			((Layer)obj).canvas.layers.remove(obj);
			sObjects.remove(pLayer);
		}
	}

	private static void __SetText(long pLayer, String text)
	{
		Layer layer = __Layer(pLayer);
		for (char c : text.toCharArray())
			if (layer.font.indexOf(c) < 0)
				throw new IllegalArgumentException("'" + c + "' is not in the font " + layer.font);
		layer.text = text;
	}

	public static void HT_SetTextFromNum(long pLayer, double num)
	{
		__SetText(pLayer, num == Math.rint(num) ? Long.toString((long)num) : Double.toString(num));
	}

	/** The number with at least unit digits, zeros in front. */
	public static void HT_SetTextFromNumWithUnit(long pLayer, int num, int unit)
	{
		__SetText(pLayer, String.format(java.util.Locale.ROOT, "%0" + unit + "d", num));
	}

	public static void HT_SetPosition(long pLayer, float x, float y)
	{
		Layer layer = __Layer(pLayer);
		layer.x = x;
		layer.y = y;
	}

	public static void HT_SetMoveXY(long pLayer, float dx, float dy)
	{
		Layer layer = __Layer(pLayer);
		layer.x += dx;
		layer.y += dy;
	}

	public static void HT_SetScale(long pLayer, float scaleX, float scaleY)
	{
		Layer layer = __Layer(pLayer);
		layer.scaleX = scaleX;
		layer.scaleY = scaleY;
	}

	public static void HT_SetAlpha(long pLayer, float alpha)
	{
		__Layer(pLayer).alpha = alpha;
	}

	public static void HT_SetVisible(long pLayer, boolean visible)
	{
		__Layer(pLayer).visible = visible;
	}

	public static void HT_SetRGB(long pLayer, byte r, byte g, byte b)
	{
		Layer layer = __Layer(pLayer);
		layer.r = r & 0xFF;
		layer.g = g & 0xFF;
		layer.b = b & 0xFF;
	}

	public static void HT_SetCurrentFrame(long pLayer, int frame)
	{
		__Layer(pLayer).frame = frame;
	}

	public static void HT_SetFrameClipRight(long pLayer, int clipRight)
	{
		__Layer(pLayer).clipRight = clipRight;
	}

	public static void HT_SetWidth(long pLayer, float width)
	{
		__Layer(pLayer).width = width;
	}

	public static void HT_SetHeight(long pLayer, float height)
	{
		__Layer(pLayer).height = height;
	}

	public static float HT_GetX(long pLayer)
	{
		return __Layer(pLayer).x;
	}

	public static float HT_GetY(long pLayer)
	{
		return __Layer(pLayer).y;
	}

	public static float HT_GetWidth(long pLayer)
	{
		return __Layer(pLayer).width;
	}

	public static float HT_GetHeight(long pLayer)
	{
		return __Layer(pLayer).height;
	}

	public static float HT_GetScaleX(long pLayer)
	{
		return __Layer(pLayer).scaleX;
	}

	public static float HT_GetScaleY(long pLayer)
	{
		return __Layer(pLayer).scaleY;
	}

	public static float HT_GetAlpha(long pLayer)
	{
		return __Layer(pLayer).alpha;
	}

	public static boolean HT_GetVisible(long pLayer)
	{
		return __Layer(pLayer).visible;
	}

	/** Hit test against the layer's rectangle as drawn, that is with its scale. */
	public static boolean HT_ObjectHitsPoint(long pLayer, float x, float y)
	{
		Layer layer = __Layer(pLayer);
		return ht2Arithmetic.HT_AC_RectHitsPoint(layer.x, layer.y, layer.width * Math.abs(layer.scaleX), layer.height * Math.abs(layer.scaleY), x, y);
	}

	// Animations --------------------------------------------------------------------------------

	public static void HT_AnimateAlpha(long pLayer, float from, float to, int frames, int speed, int delayFrame)
	{
		__Layer(pLayer).animAlpha.Start(new float[] {from}, new float[] {to}, frames, speed, delayFrame);
	}

	public static void HT_AnimateScale(long pLayer, float fromX, float fromY, float toX, float toY, int frames, int speed, int delayFrame)
	{
		__Layer(pLayer).animScale.Start(new float[] {fromX, fromY}, new float[] {toX, toY}, frames, speed, delayFrame);
	}

	public static void HT_AnimateMoveTo(long pLayer, float x, float y, int frames, int speed, int delayFrame)
	{
		Layer layer = __Layer(pLayer);
		layer.animMove.Start(new float[] {layer.x, layer.y}, new float[] {x, y}, frames, speed, delayFrame);
	}

	/** Shows first to last, times times over (0 for ever), one frame each step; mode 0 runs forward. */
	public static void HT_AnimateFrame(long pLayer, int first, int last, int speed, byte mode, int times, int delayFrame)
	{
		Layer layer = __Layer(pLayer);
		layer.frame = first;
		layer.frameFirst = first;
		layer.frameCount = last - first + 1;
		int steps = times > 0 ? layer.frameCount * times : Integer.MAX_VALUE;
		layer.animFrame.Start(null, null, steps, speed, delayFrame);
	}

	public static byte HT_GetAnimAlphaActive(long pLayer)
	{
		return __Layer(pLayer).animAlpha.active;
	}

	public static byte HT_GetAnimScaleActive(long pLayer)
	{
		return __Layer(pLayer).animScale.active;
	}

	public static byte HT_GetAnimMoveActive(long pLayer)
	{
		return __Layer(pLayer).animMove.active;
	}

	public static byte HT_GetAnimFrameActive(long pLayer)
	{
		return __Layer(pLayer).animFrame.active;
	}

	public static void HT_SetAnimAlphaActive(long pLayer, byte active)
	{
		__Layer(pLayer).animAlpha.active = active;
	}

	public static void HT_SetAnimScaleActive(long pLayer, byte active)
	{
		__Layer(pLayer).animScale.active = active;
	}

	public static void HT_SetAnimMoveActive(long pLayer, byte active)
	{
		__Layer(pLayer).animMove.active = active;
	}

	public static void HT_SetAnimFrameActive(long pLayer, byte active)
	{
		__Layer(pLayer).animFrame.active = active;
	}

	/** One draw: every animation of every layer moves on by one draw. */
	public static void HT_Draw()
	{
		for (Canvas canvas : sCanvases)
		{
			for (Layer layer : canvas.layers)
			{
				if (layer.animAlpha.Tick())
					layer.alpha = layer.animAlpha.Value(0);
				if (layer.animScale.Tick())
				{
					layer.scaleX = layer.animScale.Value(0);
					layer.scaleY = layer.animScale.Value(1);
				}
				if (layer.animMove.Tick())
				{
					layer.x = layer.animMove.Value(0);
					layer.y = layer.animMove.Value(1);
				}
				if (layer.animFrame.Tick() && layer.animFrame.active == 0)
					layer.frame = layer.frameFirst + layer.animFrame.done % layer.frameCount;
			}
		}
	}
}
