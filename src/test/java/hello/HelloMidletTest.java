/*
 * Drives HelloMidlet in a headless MicroEmulator by calling its commandAction directly with the
 * command and screen a user would use, then checks which screen becomes current and what it shows.
 * All tests share the one MIDlet held in a static field, so most tests first make the category
 * list current with show before acting. Because a screen change only lands later on the emulator's
 * event thread, every step that expects a new screen goes through waitFor, which polls the
 * display. A final test checks that Dalje destroys the MIDlet, and the name order keeps it last.
 */
package hello;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.IdleScreen;

/**
 * Runs HelloMidlet in MicroEmulator, headless, and uses it through its commands. The MIDlet is
 * started once, the tests run in name order and exit comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HelloMidletTest {

	private static HelloMidlet midlet;

	/**
	 * Set just before launch so test1 can check how long the splash screen stayed before the
	 * categories appeared.
	 */
	private static long startedAt;

	@BeforeClass
	public static void startMidlet() {
		startedAt = System.currentTimeMillis();
		// Starts the emulator without a window and launches the MIDlet class named in the
		// arguments; getCurrentMIDlet then hands back that running instance.
		Headless.main(new String[]{"--usesystemclassloader", "hello.HelloMidlet"});
		midlet = (HelloMidlet) MIDletBridge.getCurrentMIDlet();
	}

	@Test
	public void test1StartShowsSplashThenCategories() throws Exception {
		waitFor(midlet.get_splashScreen1());
		List categories = waitFor(midlet.get_CategoryLIST());
		// At least 3000 ms from launch to the category list means the splash held the screen for
		// at least that long.
		assertTrue(System.currentTimeMillis() - startedAt >= 3000);
		assertEquals("Kategori", categories.getTitle());
		assertRows(categories, "Poezi", "Tregime");
	}

	@Test
	public void test2BrowseAuthorsTitlesAndRead() throws Exception {
		List categories = show(midlet.get_CategoryLIST());
		midlet.commandAction(midlet.get_okCommand1(), categories);
		List authors = waitFor(midlet.get_AuthorLIST());
		assertEquals("Autore", authors.getTitle());
		assertRows(authors, "Drita Malaj", "Besnik Kola");

		// Index 1 selects the second author, whose name then appears in the title list's title.
		authors.setSelectedIndex(1, true);
		midlet.commandAction(midlet.get_okCommand2(), authors);
		List titles = waitFor(midlet.get_MaterialLIST());
		assertEquals("Krijime - Besnik Kola", titles.getTitle());
		assertRows(titles, "Shiu i vjeshtes", "Pa diellin");

		titles.setSelectedIndex(1, true);
		midlet.commandAction(midlet.get_okCommand4(), titles);
		Form read = waitFor(midlet.get_frmREAD());
		assertEquals("Pa diellin-Besnik Kola", read.getTitle());
		assertEquals("Qielli eshte gri,\nrruga e zbrazet,\npresim driten.",
				((StringItem) read.get(0)).getText());

		midlet.commandAction(midlet.get_backCommand5(), read);
		waitFor(titles);
		midlet.commandAction(midlet.get_backCommand4(), titles);
		waitFor(authors);
		midlet.commandAction(midlet.get_backCommand2(), authors);
		waitFor(categories);
	}

	@Test
	public void test3InfoShowsAboutBoxThenCategories() throws Exception {
		List categories = show(midlet.get_CategoryLIST());
		midlet.commandAction(midlet.get_helpCommand1(), categories);
		assertEquals("Thesar v1.0 \nnga \nArta Demiri\n",
				(waitFor(midlet.get_AboutBox())).getString());
		waitFor(categories);
	}

	@Test
	public void test4SearchListsEachHitOnceAndReadsIt() throws Exception {
		List categories = show(midlet.get_CategoryLIST());
		midlet.commandAction(midlet.get_itemCommand2(), categories);
		TextBox box = waitFor(midlet.get_FilterBOX());
		// "dielli" is in the first text only, in the second title only, and in both of the third
		box.setString("DIELLI");
		// The search ignores case: the upper-case query matches lower-case text, and the hit count
		// appears in the title.
		midlet.commandAction(midlet.get_FilterCOMMAND(), box);
		List hits = waitFor(midlet.get_SearchList());
		assertEquals("U gjeten :3", hits.getTitle());
		assertRows(hits, "Poezi, Drita Malaj, Deti ne mengjes", "Poezi, Besnik Kola, Pa diellin",
				"Tregime, Elira Shehu, Dielli i fundit");
		// The box keeps the query as typed, still in upper case.
		assertEquals("DIELLI", box.getString());

		// Index 2 is the third hit, the one matching in both title and text.
		hits.setSelectedIndex(2, true);
		midlet.commandAction(midlet.get_btnReadFoundTitle(), hits);
		Form read = waitFor(midlet.get_frmREAD());
		assertEquals("Tregime, Elira Shehu, Dielli i fundit", read.getTitle());
		assertEquals("Ne fund te veres femijet vraponin ne fushe deri sa dielli u fsheh pas kodres.",
				((StringItem) read.get(0)).getText());

		midlet.commandAction(midlet.get_backCommand5(), read);
		waitFor(hits);
		midlet.commandAction(midlet.get_backCommand7(), hits);
		waitFor(box);
		midlet.commandAction(midlet.get_cmdBACKfilter(), box);
		waitFor(categories);
	}

	@Test
	public void test5SearchWarnsOnBlankAndOnNoHit() throws Exception {
		List categories = show(midlet.get_CategoryLIST());
		midlet.commandAction(midlet.get_itemCommand2(), categories);
		TextBox box = waitFor(midlet.get_FilterBOX());
		// A query of only spaces counts as empty and raises the warning alert.
		box.setString("  ");
		midlet.commandAction(midlet.get_FilterCOMMAND(), box);
		assertEquals("Shkruani dicka pastaj shtypni KERKO", currentAlertText());
		// Once the alert is gone, the display returns to the filter box.
		waitFor(box);

		box.setString("xyz");
		// search() queues the box and then shows the alert at once. In the window the event thread
		// usually applies the box first and the alert stays; holding the event queue while the
		// command runs keeps the queued box from replacing the alert before it is read.
		synchronized (eventQueue()) {
			midlet.commandAction(midlet.get_FilterCOMMAND(), box);
			assertEquals("Nuk u gjet asgje", currentAlertText());
		}
	}

	@Test
	public void test6IdleScreenLeavesOnInputOnlyWithAutoReturnAndIgnoresStaleTimeouts()
			throws Exception {
		List next = midlet.get_CategoryLIST();
		IdleScreen idle = new IdleScreen(midlet.getDisplay());
		idle.nextScreen = next;
		// A timeout of 0 with autoReturn off means a key press alone must not leave the screen, as
		// checked after 300 ms.
		idle.timeoutMillis = 0;
		idle.autoReturn = false;
		show(idle);
		idle.keyPressed(0);
		Thread.sleep(300);
		assertSame(idle, midlet.getDisplay().getCurrent());
		idle.autoReturn = true;
		idle.pointerPressed(0, 0);
		waitFor(next);

		IdleScreen hidden = new IdleScreen(midlet.getDisplay());
		hidden.nextScreen = next;
		// A 400 ms timeout that expires after another screen has replaced this one must not switch
		// screens, so the filter box is still current 700 ms after showing.
		hidden.timeoutMillis = 400;
		show(hidden);
		Thread.sleep(100);
		TextBox other = show(midlet.get_FilterBOX());
		Thread.sleep(600);
		assertSame(other, midlet.getDisplay().getCurrent());

		// with no nextScreen, input returns to the screen shown before, even after a second showing
		IdleScreen back = new IdleScreen(midlet.getDisplay());
		back.timeoutMillis = 0;
		show(back);
		// Making the shown screen current a second time must not disturb where input returns to.
		midlet.getDisplay().setCurrent(back);
		Thread.sleep(300);
		back.keyPressed(0);
		waitFor(other);
	}

	@Test
	public void test9ExitDestroysMidlet() throws Exception {
		midlet.commandAction(midlet.get_exitCommand1(), show(midlet.get_CategoryLIST()));
		try {
			// After exit the MIDlet has no display, and getDisplay throws a RuntimeException.
			midlet.getDisplay();
			fail("the MIDlet still has a display after Dalje");
		} catch (RuntimeException expected) {
		}
	}

	/** setCurrent takes effect on MicroEmulator's event thread, a little later. */
	private static <T extends Displayable> T waitFor(T screen) throws InterruptedException {
		// Polls up to 160 times at 50 ms intervals, about eight seconds, before the assertion
		// below fails.
		for (int i = 0; i < 160 && midlet.getDisplay().getCurrent() != screen; i++) {
			Thread.sleep(50);
		}
		assertSame(screen, midlet.getDisplay().getCurrent());
		return screen;
	}

	private static <T extends Displayable> T show(T screen) throws InterruptedException {
		// setting the shown screen again would queue an event that can hide the next alert
		if (midlet.getDisplay().getCurrent() != screen) {
			midlet.getDisplay().setCurrent(screen);
		}
		return waitFor(screen);
	}

	private static String currentAlertText() {
		// Fails with a ClassCastException if the current screen is not an Alert.
		return ((Alert) midlet.getDisplay().getCurrent()).getString();
	}

	private static Object eventQueue() throws Exception {
		// Reads MicroEmulator's private eventDispatcher field through reflection, so test5 can
		// lock the same object the event thread uses.
		Field queue = Display.class.getDeclaredField("eventDispatcher");
		queue.setAccessible(true);
		return queue.get(midlet.getDisplay());
	}

	private static void assertRows(List list, String... rows) {
		// Collects every row in order, so a missing, extra or duplicated row fails the comparison.
		String[] shown = new String[list.size()];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = list.getString(i);
		}
		assertArrayEquals(rows, shown);
	}
}
