/*
 * Helpers for the dialling prefix, verification codes, image downscaling and upload names.
 * GetCountryZipCode scans a comma-separated table of two-letter codes each followed by digits.
 * decodeFile reads an image's bounds, decodes it at a power-of-two sample size, scales it to fit
 * and writes a JPEG under external storage. The name helpers build the uploaded file's name from
 * the current time and the stored mobile number.
 */
package com.android.app.whatsappmedia.utilys;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Random;

import org.apache.commons.io.FilenameUtils;

public class Utils {

	// ISO country code followed by its dialling code.
	static final String COUNTRY_CODES = "AD376,AE971,AF93,AG1,AI1,AL355,AM374,AO244,AR54,AS1,AT43,AU61,AW297,AX358,AZ994,"
			+ "BA387,BB1,BD880,BE32,BF226,BG359,BH973,BI257,BJ229,BL590,BM1,BN673,BO591,BQ599,BR55,BS1,BT975,BW267,BY375,BZ501,"
			+ "CA1,CC61,CD243,CF236,CG242,CH41,CI225,CK682,CL56,CM237,CN86,CO57,CR506,CU53,CV238,CW599,CX61,CY357,CZ420,"
			+ "DE49,DJ253,DK45,DM1,DO1,DZ213,EC593,EE372,EG20,EH212,ER291,ES34,ET251,FI358,FJ679,FK500,FM691,FO298,FR33,"
			+ "GA241,GB44,GD1,GE995,GF594,GG44,GH233,GI350,GL299,GM220,GN224,GP590,GQ240,GR30,GT502,GU1,GW245,GY592,"
			+ "HK852,HN504,HR385,HT509,HU36,ID62,IE353,IL972,IM44,IN91,IO246,IQ964,IR98,IS354,IT39,JE44,JM1,JO962,JP81,"
			+ "KE254,KG996,KH855,KI686,KM269,KN1,KP850,KR82,KW965,KY1,KZ7,LA856,LB961,LC1,LI423,LK94,LR231,LS266,LT370,LU352,LV371,LY218,"
			+ "MA212,MC377,MD373,ME382,MF590,MG261,MH692,MK389,ML223,MM95,MN976,MO853,MP1,MQ596,MR222,MS1,MT356,MU230,MV960,MW265,MX52,MY60,MZ258,"
			+ "NA264,NC687,NE227,NF672,NG234,NI505,NL31,NO47,NP977,NR674,NU683,NZ64,OM968,"
			+ "PA507,PE51,PF689,PG675,PH63,PK92,PL48,PM508,PR1,PS970,PT351,PW680,PY595,QA974,RE262,RO40,RS381,RU7,RW250,"
			+ "SA966,SB677,SC248,SD249,SE46,SG65,SH290,SI386,SJ47,SK421,SL232,SM378,SN221,SO252,SR597,SS211,ST239,SV503,SX1,SY963,SZ268,"
			+ "TC1,TD235,TG228,TH66,TJ992,TK690,TL670,TM993,TN216,TO676,TR90,TT1,TV688,TW886,TZ255,UA380,UG256,US1,UY598,UZ998,"
			+ "VA39,VC1,VE58,VG1,VI1,VN84,VU678,WF681,WS685,XK383,YE967,YT262,ZA27,ZM260,ZW263";

	/**
	 * The dialling code of the SIM's country, else of the locale's, e.g. "+91"; "" when unknown.
	 */
	public static String GetCountryZipCode(Context context) {
		// The SIM country is lower case or empty; with no SIM the locale's country is used
		// instead.
		String countryId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
		if (countryId == null || countryId.length() == 0) {
			countryId = Locale.getDefault().getCountry();
		}
		// The table holds upper-case codes, so the lookup key is raised to match.
		countryId = countryId.toUpperCase(Locale.US);
		for (String entry : COUNTRY_CODES.split(",")) {
			// For "GB44", "GB" matches and "+44" is returned.
			if (entry.substring(0, 2).equals(countryId)) {
				return "+" + entry.substring(2);
			}
		}
		// Reached when the country is empty or not in the table.
		return "";
	}

	// A six-digit security code.
	public static int randomNumberGeneration(Context context) {
		// nextInt(900000) gives 0 to 899999, so the result runs from 100000 to 999999.
		return 100000 + new Random().nextInt(900000);
	}

	/**
	 * Returns the file:// address of a copy of the image scaled to fit width x height, or of the
	 * image itself when it already fits or can't be decoded. Accepts a path or a file:// string.
	 */
	public static String decodeFile(String path, int width, int height) {
		String imagePath = path.startsWith("file://") ? Uri.parse(path).getPath() : path;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions and allocates no pixels.
			options.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(imagePath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			// An image that already fits is returned as is, with no copy written.
			if (options.outWidth <= width && options.outHeight <= height) {
				return Uri.fromFile(new File(imagePath)).toString();
			}
			int sampleSize = 1;
			// Halving stops while both sides still cover the target. For 4000x3000 into 1000x800,
			// 2 passes because 2000 ≥ 1000 and 1500 ≥ 800; 4 fails because 750 < 800, so the
			// decode is 2000x1500.
			while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
				sampleSize *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			in = new FileInputStream(imagePath);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			// The tighter ratio keeps both sides within bounds at the same aspect: 2000x1500 into
			// 1000x800 gives 0.5 and 1000x750.
			float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
			if (scale < 1) {
				// Math.max keeps each side at least one pixel for very thin images.
				bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
						Math.max(1, (int) (bitmap.getHeight() * scale)), true);
			}
			File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/Android/data/WAM/wamfiles/media/");
			folder.mkdirs();
			// The name depends only on the base name, so images of the same name from different
			// folders overwrite one copy.
			File scaledFile = new File(folder, "scaled_" + FilenameUtils.getBaseName(imagePath) + ".jpg");
			FileOutputStream out = new FileOutputStream(scaledFile);
			// The copy is always JPEG at quality 90, whatever the input format.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return Uri.fromFile(scaledFile).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return Uri.fromFile(new File(imagePath)).toString();
		}
	}

	// "a_b.mp4" gives "a_b".
	public static String getRemovedExtensionName(String name) {
		// Only the last extension goes: "a.tar.gz" gives "a.tar".
		return FilenameUtils.removeExtension(name);
	}

	/**
	 * The upload name: "song.mp3" gives "song_<seconds><last 5 characters of the number>.mp3".
	 */
	public static String getDestinationFilenamewithTimeStamp(Context context, String fileName) {
		// The number must already be stored; at most its last five characters are used, and the
		// start index is clamped to 0 for shorter numbers.
		String number = PreferenceHandler.getStringFromPreference(context, MyConstants.KEY_MOBILE_NUMBER);
		return getRemovedExtensionName(fileName) + "_" + System.currentTimeMillis() / 1000
				+ number.substring(Math.max(number.length() - 5, 0)) + "."
				+ FilenameUtils.getExtension(fileName);
	}
}
