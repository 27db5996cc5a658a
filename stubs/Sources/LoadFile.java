/*
 * Stand-in for LoadFile of the maker's engine (not in the repository nor in any registry):
 * bitmaps from the assets, and a copy of a bitmap with a line of text drawn on it.
 */
package Sources;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class LoadFile
{
	/** The image at path in the assets, or null when it cannot be read. */
	public static Bitmap getFileToBitmap(AssetManager am, String path)
	{
		try (InputStream in = am.open(path))
		{
			return BitmapFactory.decodeStream(in);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * A copy of bitmap with text drawn from (x, y), its baseline at y, in the given size and
	 * colour; a text wider than width is drawn smaller so that it fits.
	 */
	public static Bitmap BitmapAddFont2(Bitmap bitmap, String text, int x, int y, int width, int size, int r, int g, int b)
	{
		Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(r, g, b));
		paint.setTextSize(size);
		float textWidth = paint.measureText(text);
		if (textWidth > width)
			paint.setTextSize(size * width / textWidth);
		new Canvas(result).drawText(text, x, y, paint);
		return result;
	}
}
