package com.syvovio.ChannelSort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvovio.commerce.listMenu.HotelMenuActivity;
import com.syvovio.commerce.listMenu.R;
import com.syvovio.stubs.ShadowTVJniManager;
import com.syvovio.stubs.Start;
import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ATVChannelInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Channel sort and channel on/off, from the hotel menu's "Other settings" rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ChannelSortTest {
	private static final String SORT = "DPAD_DOWN,DPAD_RIGHT";

	@Before
	public void openOtherSettings() throws Exception {
		ShadowTVJniManager.load();
		Start.boot();
		Start.open(HotelMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		press("DPAD_RIGHT,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_RIGHT");
	}

	/** The TV's 8 channels and one more slot; OK picks channel 3, "Show order" lists the pick, BACK
	 * asks, Save writes it first and the menu is back. */
	@Test
	public void sortWritesThePickedChannelFirst() throws Exception {
		press(SORT);
		assertTrue(Start.screen().contains("  7  8  9\n  Undo picks  Show order  Save and exit\n"));
		press("DPAD_RIGHT,DPAD_RIGHT,DPAD_CENTER,DPAD_DOWN,DPAD_LEFT,DPAD_LEFT,DPAD_CENTER");
		assertEquals("  ATV channel sort\n> 1\n", Start.screen());
		press("BACK,BACK");
		assertTrue(Start.screen().contains("Save the new channel order?"));
		press("DPAD_CENTER");
		assertTrue(Start.screen().contains("> ATV channel sort"));
		assertTrue(Start.channels().startsWith("1: 65.75 MHz\n2: 49.75 MHz\n3: 57.75 MHz\n4: 77.25 MHz\n"));
		// the channel playing before, 49.75 MHz, still plays at its new number
		assertEquals(1, TVManager.getInstance(RuntimeEnvironment.getApplication()).getATVChannelManager().getCurChannelNum());
	}

	/** OK on channel 3 asks on or off; off skips it on the TV and its mark follows, on restores it.
	 * The channel manager menu lists on/off among its rows. */
	@Test
	public void onOffSkipsAndRestoresAChannel() throws Exception {
		press("DPAD_RIGHT,DPAD_RIGHT,DPAD_RIGHT,DPAD_CENTER");
		assertTrue(Start.screen().contains("Channel on  Channel off"));
		press("DPAD_RIGHT,DPAD_CENTER,BACK");
		assertTrue(Start.channels().contains("3: 65.75 MHz, off\n"));
		assertTrue(Start.channels().startsWith("1: 49.75 MHz\n"));
		assertEquals(R.drawable.channel_off, shadowOf(cell(2).findViewById(R.id.chgrid_skipimage).getBackground()).getCreatedFromResId());
		press("DPAD_CENTER,DPAD_CENTER,BACK");
		assertTrue(Start.channels().contains("3: 65.75 MHz\n"));
		assertEquals(R.drawable.channel_on, shadowOf(cell(2).findViewById(R.id.chgrid_skipimage).getBackground()).getCreatedFromResId());
		MenuDataContainer data = MenuDataContainer.getInstance(RuntimeEnvironment.getApplication());
		data.loadChannelManager(); // the channel manager's rows: on/off, capture, swap, sort
		data.loadChannelManager();
		assertEquals(4, data.getmChannelManagerDataGroup().size());
		assertEquals("ATV channel on/off", data.getmChannelManagerDataGroup().get(0).getmName());
	}

	/** Paging: DOWN on the last row turns to the next page (21 channels a page), UP on the first row back. */
	@Test
	public void sortGridTurnsPages() throws Exception {
		tune30();
		press(SORT + ",DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_CENTER,DPAD_UP,DPAD_CENTER,DPAD_LEFT,DPAD_CENTER");
		assertTrue(Start.channels().startsWith("1: 368.00 MHz\n2: 312.00 MHz\n3: 49.75 MHz\n"));
	}

	/** The sort list shows 18 picks; the 19th scrolls it a row (picks 10 to 18 on top), unpicking scrolls back. */
	@Test
	public void sortListScrollsPast18Picks() throws Exception {
		tune30();
		press(SORT);
		String row = ",DPAD_CENTER,DPAD_%1$s,DPAD_CENTER,DPAD_%1$s,DPAD_CENTER,DPAD_%1$s,DPAD_CENTER,DPAD_%1$s,DPAD_CENTER,DPAD_%1$s,DPAD_CENTER,DPAD_%1$s,DPAD_CENTER,DPAD_DOWN";
		press((String.format(row, "RIGHT") + String.format(row, "LEFT") + ",DPAD_CENTER,DPAD_RIGHT,DPAD_CENTER,DPAD_RIGHT,DPAD_CENTER,DPAD_RIGHT,DPAD_CENTER,DPAD_RIGHT,DPAD_CENTER").substring(1));
		assertTrue(Start.screen().contains("10  11  12  13  14  15  16  17  18\n  19  20  21"));
		// the 10th pick is channel 12, drawn with its logo tv_12
		ViewGroup list = (ViewGroup) ((ViewGroup) Start.ACTIVITIES.peek().get().findViewById(R.id.page_list)).getChildAt(0);
		ImageView logo = (ImageView) list.getChildAt(0).findViewById(R.id.swap_pic);
		assertEquals(0xFFC0CA33, ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(10, 10));
		press("DPAD_CENTER");
		assertTrue(Start.screen().contains("1  2  3  4  5  6  7  8  9\n  10  11"));
	}

	/** Save order: picks first in pick order, the rest in their old order; a pick undone can be picked again;
	 * the last slot offered (one past the valid channels) is written too. */
	@Test
	public void saveKeepsPickOrderAndEveryChannel() throws Exception {
		press(SORT + ",DPAD_RIGHT,DPAD_RIGHT,DPAD_CENTER,DPAD_LEFT,DPAD_LEFT,DPAD_LEFT,DPAD_CENTER");
		press("DPAD_RIGHT,DPAD_RIGHT,DPAD_RIGHT,DPAD_CENTER,DPAD_LEFT,DPAD_CENTER,BACK,DPAD_CENTER");
		assertTrue(Start.channels().startsWith("1: 65.75 MHz\n2: 57.75 MHz\n3: 49.75 MHz\n4: 77.25 MHz\n"));
		press("DPAD_RIGHT,DPAD_DOWN,DPAD_RIGHT,DPAD_CENTER,BACK,DPAD_CENTER");
		assertEquals("2: 65.75 MHz\n3: 57.75 MHz\n4: 49.75 MHz\n5: 77.25 MHz\n6: 85.25 MHz\n7: 168.25 MHz\n"
				+ "8: 176.25 MHz\n9: 184.25 MHz\n", Start.channels());
	}

	private static void press(String keys) {
		for (String key : keys.split(",")) {
			Start.press(key);
		}
	}

	private static View cell(int i) {
		return ((ViewGroup) ((AtvQuickChannelActivity) Start.ACTIVITIES.peek().get()).getVielFlipper().getCurrentView()).getChildAt(i);
	}

	/** Channels 9 to 30 tuned as a scan would (200 MHz + 8 MHz a slot). */
	private static void tune30() throws Exception {
		ATVChannelManager atv = TVManager.getInstance(RuntimeEnvironment.getApplication()).getATVChannelManager();
		for (int i = 8; i < 30; i++) {
			ATVChannelInfo info = atv.getChannelInfo(0);
			info.miFreqz = 200000000 + i * 8000000;
			atv.setChannelInfo(i, info);
		}
	}
}
