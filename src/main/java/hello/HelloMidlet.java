package hello;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.IdleScreen;
import unnamed.DataReader;
import unnamed.Searcher;
import unnamed.Record;

public class HelloMidlet extends MIDlet
		implements
			CommandListener {

	public HelloMidlet() {
	}

	private void showSplash() {
		getDisplay().setCurrent(get_splashScreen1());
	}

	/**
	 * Created as a field, so it exists before startApp and is shared by the browse path and by
	 * showResult.
	 */
	private DataReader dataSource = new DataReader(getClass(), "data");

	public Searcher searcher = null;

	public boolean readingDetail = false;

	private Command exitCommand;
	private List categoryList;
	private Command okCommand1;
	private Command helpCommand1;
	private Command exitCommand1;
	private Command backCommand1;
	private List authorList;
	private Command okCommand2;
	private Command backCommand2;
	private List materialList;
	private Command okCommand3;
	private Command okCommand4;
	private Command backCommand3;
	private Command backCommand4;
	private Command itemCommand1;
	private Command itemCommand2;
	private Form readForm;
	private Command backCommand5;
	private Command okCommand5;
	private Command itemCommand4;
	private Font font1;
	private Command backCommand6;
	private Alert aboutBox;
	private TextBox filterBox;
	private Command filterCommand;
	private Command cmdBackFilter;
	private List searchList;
	private Command backCommand7;
	private Alert wrongInput;
	private Image imageWrong;
	private Command btnReadFoundTitle;
	private Command itemCommand3;
	private IdleScreen splashScreen;
	private Image imgSplash;
	private Alert waitAlert;
	private Command cancelCommand1;

	/**
	 * Called by the system to indicate that a command has been accessed. If you have assigned this
	 * MIDlet object as the command listener to any screens using the setCommandListener() method,
	 * commandAction() will be called when any of those commands are accessed by the user.
	 * 
	 * @param command the command that has been accessed by the user
	 * @param displayable the screen on which the command has been invoked.
	 * @see javax.microedition.lcdui.Screen
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (displayable == authorList) {
			if (command == backCommand2) {
				getDisplay().setCurrent(get_CategoryLIST());
			} else if (command == okCommand2) {
				getDisplay().setCurrent(get_MaterialLIST());
				// Category and author ids are 1-based, so selected index 0 becomes id 1; the cast
				// to byte wraps past index 126 (index 127 gives id -128).
				loadMaterials(
						(byte) (categoryList.getSelectedIndex() + 1),
						(byte) (authorList.getSelectedIndex() + 1));

			}
		} else if (displayable == categoryList) {
			if (command == helpCommand1) {
				// The about box times out after 5000 ms and then returns to the category list.
				getDisplay().setCurrent(get_AboutBox(), get_CategoryLIST());
			} else if (command == okCommand1) {
				getDisplay().setCurrent(get_AuthorLIST());
				// The list is shown before it is filled, and loadAuthors clears it first, so a
				// category change never leaves the previous category's authors visible.
				loadAuthors((byte) (categoryList.getSelectedIndex() + 1));

			} else if (command == exitCommand1) {
				exitMIDlet();
			} else if (command == itemCommand2) {
				getDisplay().setCurrent(get_FilterBOX());
			}
		} else if (displayable == materialList) {
			if (command == backCommand4) {
				getDisplay().setCurrent(get_AuthorLIST());
			} else if (command == okCommand4) {
				getDisplay().setCurrent(get_frmREAD());
				// readText is called with the material list's position, so the material set loaded
				// by the last loadMaterials call decides which text this index picks.
				showMaterial(materialList.getSelectedIndex());

			}
		} else if (displayable == readForm) {
			if (command == itemCommand4) {
				// no action for this command
			} else if (command == backCommand5) {
				// readingDetail decides where Back leads from the shared read form: false means it
				// was opened from the material list, true means from search results.
				if (!readingDetail) {
					getDisplay().setCurrent(get_MaterialLIST());
				} else {
					getDisplay().setCurrent(get_SearchList());
					readingDetail = false;
				}
			}
		} else if (displayable == filterBox) {
			if (command == filterCommand) {
				search();
			} else if (command == cmdBackFilter) {

				getDisplay().setCurrent(get_CategoryLIST());

			}
		} else if (displayable == searchList) {
			if (command == backCommand7) {
				getDisplay().setCurrent(get_FilterBOX());
			} else if (command == btnReadFoundTitle) {
				showResult(searchList.getSelectedIndex());
			}
		}
	}

	/**
	 * Returns a display instance.
	 * @return the display instance.
	 */
	public Display getDisplay() {
		return Display.getDisplay(this);
	}

	/**
	 * Exits MIDlet.
	 */
	public void exitMIDlet() {
		// Clearing the current screen before destroyApp and notifyDestroyed hides the UI before
		// the MIDlet is removed.
		getDisplay().setCurrent(null);
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * Returns an initialized instance of exitCommand component.
	 * @return the initialized component instance
	 */
	public Command get_exitCommand() {
		if (exitCommand == null) {
			exitCommand = new Command("Exit", Command.EXIT, 1);
		}
		return exitCommand;
	}

	/**
	 * Returns an initialized instance of categoryList component.
	 * @return the initialized component instance
	 */
	public List get_CategoryLIST() {
		if (categoryList == null) {
			// The list starts empty; its rows come from loadCategories, which runs once on first
			// creation, because later calls return the cached list.
			categoryList = new List(null, Choice.IMPLICIT, new String[0],
					new Image[0]);
			categoryList
					.addCommand(get_okCommand1());
			categoryList
					.addCommand(get_helpCommand1());
			categoryList
					.addCommand(get_exitCommand1());
			categoryList
					.addCommand(get_itemCommand2());
			categoryList.setCommandListener(this);
			categoryList.setSelectedFlags(new boolean[]{});
			// Selecting a row fires okCommand1 through commandAction, just like choosing the OK
			// command, so both paths lead to the same authors screen.
			categoryList.setSelectCommand(get_okCommand1());
			categoryList.setFitPolicy(Choice.TEXT_WRAP_ON);
			loadCategories();
		}
		return categoryList;
	}

	/**
	 * Returns an initialized instance of okCommand1 component.
	 * @return the initialized component instance
	 */
	public Command get_okCommand1() {
		if (okCommand1 == null) {
			okCommand1 = new Command("Zgjidh", Command.OK, 1);
		}
		return okCommand1;
	}

	/**
	 * Returns an initialized instance of helpCommand1 component.
	 * @return the initialized component instance
	 */
	public Command get_helpCommand1() {
		if (helpCommand1 == null) {
			helpCommand1 = new Command("Informacion", Command.HELP, 1);
		}
		return helpCommand1;
	}

	/**
	 * Returns an initialized instance of exitCommand1 component.
	 * @return the initialized component instance
	 */
	public Command get_exitCommand1() {
		if (exitCommand1 == null) {
			exitCommand1 = new Command("Dalje", Command.EXIT, 1);
		}
		return exitCommand1;
	}

	/**
	 * Returns an initialized instance of backCommand1 component.
	 * @return the initialized component instance
	 */
	public Command get_backCommand1() {
		if (backCommand1 == null) {
			backCommand1 = new Command("Back", Command.BACK, 1);
		}
		return backCommand1;
	}

	/**
	 * Returns an initialized instance of authorList component.
	 * @return the initialized component instance
	 */
	public List get_AuthorLIST() {
		if (authorList == null) {
			authorList = new List(null, Choice.IMPLICIT, new String[0],
					new Image[0]);
			authorList.addCommand(get_okCommand2());
			authorList
					.addCommand(get_backCommand2());
			authorList.setCommandListener(this);
			authorList.setSelectedFlags(new boolean[]{});
			authorList.setSelectCommand(get_okCommand2());
			authorList.setFitPolicy(Choice.TEXT_WRAP_ON);
		}
		return authorList;
	}

	/**
	 * Returns an initialized instance of okCommand2 component.
	 * @return the initialized component instance
	 */
	public Command get_okCommand2() {
		if (okCommand2 == null) {
			okCommand2 = new Command("Zgjidh", Command.OK, 1);
		}
		return okCommand2;
	}

	/**
	 * Returns an initialized instance of backCommand2 component.
	 * @return the initialized component instance
	 */
	public Command get_backCommand2() {
		if (backCommand2 == null) {
			backCommand2 = new Command("Mbrapa", Command.BACK, 1);
		}
		return backCommand2;
	}

	/**
	 * Returns an initialized instance of materialList component.
	 * @return the initialized component instance
	 */
	public List get_MaterialLIST() {
		if (materialList == null) {
			materialList = new List(null, Choice.IMPLICIT, new String[0],
					new Image[0]);
			materialList.addCommand(get_okCommand4());
			materialList.addCommand(get_backCommand4());
			materialList.setCommandListener(this);
			materialList.setSelectedFlags(new boolean[]{});
			materialList.setSelectCommand(get_okCommand4());
			materialList.setFitPolicy(Choice.TEXT_WRAP_ON);
		}
		return materialList;
	}

	/**
	 * Returns an initialized instance of okCommand3 component.
	 * @return the initialized component instance
	 */
	public Command get_okCommand3() {
		if (okCommand3 == null) {
			okCommand3 = new Command("Ok", Command.OK, 1);
		}
		return okCommand3;
	}

	/**
	 * Returns an initialized instance of okCommand4 component.
	 * @return the initialized component instance
	 */
	public Command get_okCommand4() {
		if (okCommand4 == null) {
			okCommand4 = new Command("Lexo", Command.OK, 1);
		}
		return okCommand4;
	}

	/**
	 * Returns an initialized instance of backCommand3 component.
	 * @return the initialized component instance
	 */
	public Command get_backCommand3() {
		if (backCommand3 == null) {
			backCommand3 = new Command("Back", Command.BACK, 1);
		}
		return backCommand3;
	}

	/**
	 * Returns an initialized instance of backCommand4 component.
	 * @return the initialized component instance
	 */
	public Command get_backCommand4() {
		if (backCommand4 == null) {
			backCommand4 = new Command("Mbrapa", Command.BACK, 1);
		}
		return backCommand4;
	}

	/**
	 * Returns an initialized instance of itemCommand1 component.
	 * @return the initialized component instance
	 */
	public Command get_itemCommand1() {
		if (itemCommand1 == null) {
			itemCommand1 = new Command("Item", Command.ITEM, 1);
		}
		return itemCommand1;
	}

	/**
	 * Returns an initialized instance of itemCommand2 component.
	 * @return the initialized component instance
	 */
	public Command get_itemCommand2() {
		if (itemCommand2 == null) {
			itemCommand2 = new Command("Kerko", Command.ITEM, 1);
		}
		return itemCommand2;
	}

	/**
	 * Returns an initialized instance of readForm component.
	 * @return the initialized component instance
	 */
	public Form get_frmREAD() {
		if (readForm == null) {
			readForm = new Form(null, new Item[]{});
			readForm.addCommand(get_backCommand5());
			readForm.addCommand(get_itemCommand4());
			readForm.setCommandListener(this);
		}
		return readForm;
	}

	/**
	 * Returns an initialized instance of backCommand5 component.
	 * @return the initialized component instance
	 */
	public Command get_backCommand5() {
		if (backCommand5 == null) {
			backCommand5 = new Command("Mbrapa", Command.BACK, 1);
		}
		return backCommand5;
	}

	/**
	 * Returns an initialized instance of okCommand5 component.
	 * @return the initialized component instance
	 */
	public Command get_okCommand5() {
		if (okCommand5 == null) {
			okCommand5 = new Command("Ok", Command.OK, 1);
		}
		return okCommand5;
	}

	/**
	 * Returns an initialized instance of itemCommand4 component.
	 * @return the initialized component instance
	 */
	public Command get_itemCommand4() {
		if (itemCommand4 == null) {
			itemCommand4 = new Command("Dergo me SMS", Command.ITEM, 1);
		}
		return itemCommand4;
	}

	/**
	 * Returns an initialized instance of font1 component.
	 * @return the initialized component instance
	 */
	public Font get_font1() {
		if (font1 == null) {
			font1 = Font.getDefaultFont();
		}

		return font1;
	}

	/**
	 * Returns an initialized instance of backCommand6 component.
	 * @return the initialized component instance
	 */
	public Command get_backCommand6() {
		if (backCommand6 == null) {
			backCommand6 = new Command("Mbrapa", Command.BACK, 1);
		}
		return backCommand6;
	}

	/**
	 * Returns an initialized instance of aboutBox component.
	 * @return the initialized component instance
	 */
	public Alert get_AboutBox() {
		if (aboutBox == null) {
			aboutBox = new Alert("Info", "Thesar v1.0 \nnga \nArta Demiri\n",
					null, AlertType.INFO);
			aboutBox.setTimeout(5000);
		}

		return aboutBox;
	}

	/**
	 * Returns an initialized instance of filterBox component.
	 * @return the initialized component instance
	 */
	public TextBox get_FilterBOX() {
		if (filterBox == null) {
			filterBox = new TextBox("Fjale kyce", null, 120, TextField.ANY);
			filterBox.addCommand(get_FilterCOMMAND());
			filterBox.addCommand(get_cmdBACKfilter());
			filterBox.setCommandListener(this);
		}
		return filterBox;
	}

	/**
	 * Returns an initialized instance of filterCommand component.
	 * @return the initialized component instance
	 */
	public Command get_FilterCOMMAND() {
		if (filterCommand == null) {
			filterCommand = new Command("Kerko", Command.OK, 1);
		}
		return filterCommand;
	}

	/**
	 * Returns an initialized instance of cmdBackFilter component.
	 * @return the initialized component instance
	 */
	public Command get_cmdBACKfilter() {
		if (cmdBackFilter == null) {
			cmdBackFilter = new Command("Mbrapa", Command.BACK, 1);
		}
		return cmdBackFilter;
	}

	/**
	 * Returns an initialized instance of searchList component.
	 * @return the initialized component instance
	 */
	public List get_SearchList() {
		if (searchList == null) {
			searchList = new List("Rezultate", Choice.IMPLICIT, new String[0],
					new Image[0]);
			searchList.addCommand(get_backCommand7());
			searchList.addCommand(get_btnReadFoundTitle());
			searchList.setCommandListener(this);
			searchList.setSelectedFlags(new boolean[]{});
			searchList.setSelectCommand(get_btnReadFoundTitle());
			searchList.setFitPolicy(Choice.TEXT_WRAP_ON);
		}
		return searchList;
	}

	/**
	 * Returns an initialized instance of backCommand7 component.
	 * @return the initialized component instance
	 */
	public Command get_backCommand7() {
		if (backCommand7 == null) {
			backCommand7 = new Command("Back", Command.BACK, 1);
		}
		return backCommand7;
	}

	/**
	 * Returns an initialized instance of wrongInput component.
	 * @return the initialized component instance
	 */
	public Alert get_WrongINPUT() {
		if (wrongInput == null) {
			wrongInput = new Alert("Gabim", "Kontrolloni tekstin",
					get_ImageWrong(), AlertType.WARNING);
			wrongInput.setTimeout(3000);
		}
		return wrongInput;
	}

	/**
	 * Returns an initialized instance of imageWrong component.
	 * @return the initialized component instance
	 */
	public Image get_ImageWrong() {
		if (imageWrong == null) {
			try {
				// On an IOException the image stays null, so the warning alert is shown without an
				// icon.
				imageWrong = Image.createImage("/hello/img/important.png");
			} catch (java.io.IOException e) {
			}
		}
		return imageWrong;
	}

	/**
	 * Returns an initialized instance of btnReadFoundTitle component.
	 * @return the initialized component instance
	 */
	public Command get_btnReadFoundTitle() {
		if (btnReadFoundTitle == null) {
			btnReadFoundTitle = new Command("Lexo", Command.ITEM, 1);
		}
		return btnReadFoundTitle;
	}

	/**
	 * Returns an initialized instance of itemCommand3 component.
	 * @return the initialized component instance
	 */
	public Command get_itemCommand3() {
		if (itemCommand3 == null) {
			itemCommand3 = new Command("Item", Command.ITEM, 1);
		}
		return itemCommand3;
	}

	/**
	 * Returns an initialized instance of splashScreen1 component.
	 * @return the initialized component instance
	 */
	public IdleScreen get_splashScreen1() {
		if (splashScreen == null) {
			splashScreen = new IdleScreen(getDisplay());
			splashScreen.setTitle("ver 1.0");
			splashScreen.setBackgroundImage(get_imgSplash());
			// After the splash delay of 3000 ms with autoReturn off, the splash hands over to the
			// category list, which builds and loads categories on first access.
			splashScreen.nextScreen = get_CategoryLIST();
			splashScreen.timeoutMillis = 3000;
			splashScreen.autoReturn = false;
		}
		return splashScreen;
	}

	/**
	 * Returns an initialized instance of imgSplash component.
	 * @return the initialized component instance
	 */
	public Image get_imgSplash() {
		if (imgSplash == null) {
			try {
				// If the image fails to load, null is passed to setBackgroundImage on the splash.
				imgSplash = Image.createImage("/hello/img/esfera1s.jpg");
			} catch (java.io.IOException e) {
			}
		}
		return imgSplash;
	}

	/**
	 * Returns an initialized instance of waitAlert component.
	 * @return the initialized component instance
	 */
	public Alert get_waitAlert() {
		if (waitAlert == null) {
			waitAlert = new Alert("Duke kerkuar", "Ju lutem prisni", null,
					AlertType.INFO);
			waitAlert.setTimeout(Alert.FOREVER);
		}
		return waitAlert;
	}

	/**
	 * Returns an initialized instance of cancelCommand1 component.
	 * @return the initialized component instance
	 */
	public Command get_cancelCommand1() {
		if (cancelCommand1 == null) {
			cancelCommand1 = new Command("Cancel", Command.CANCEL, 1);
		}
		return cancelCommand1;
	}

	/**
	 * Called when MIDlet is started.
	 */
	public void startApp() {
		showSplash();
	}

	/**
	 * Called when MIDlet is paused.
	 */
	public void pauseApp() {
	}

	/**
	 * Called to signal the MIDlet to terminate.
	 * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all
	 *        resources has to be released.
	 */
	public void destroyApp(boolean unconditional) {
	}

	/**
	 * Returns null when the stream cannot be decoded, so list rows then get no icon; each call
	 * decodes the resource again, once per appended row.
	 */
	private static Image loadImage(String filePath) {
		Image result = null;
		try {
			InputStream stream = HelloMidlet.class.getResourceAsStream(filePath);
			result = Image.createImage(stream);
			stream.close();
		} catch (IOException ex) {
			System.out.println(ex.toString());
			ex.printStackTrace();
		}
		return result;
	}

	private void search() {
		// Input that is empty or only whitespace is rejected before a Searcher is built; the
		// warning returns to the filter box.
		if (filterBox.getString().trim().length() < 1) {
			get_WrongINPUT().setString(
					"Shkruani dicka pastaj shtypni KERKO");
			// The two-argument setCurrent shows the alert, then returns to the filter box once it
			// is dismissed or times out.
			getDisplay().setCurrent(get_WrongINPUT(), get_FilterBOX());
			return;
		}
		String keyword = null;
		String results[] = null;
		try {
			// The Searcher gets the untrimmed text, while the emptiness check above used the
			// trimmed text.
			searcher = new Searcher(filterBox.getString(), getClass());
			keyword = filterBox.getString();
			// The box text is swapped for a waiting message while search() runs and restored from
			// keyword at the end, so the user's words come back on both the found and not-found
			// paths.
			// cut to the box's maximum size, which a long keyword would pass
			String waiting = "Ju lutemi Prisni ... duke kerkuar per <"
							+ keyword + ">";
			filterBox.setString(waiting.substring(0, Math.min(waiting.length(), filterBox.getMaxSize())));
			results = searcher.search();
		} catch (IOException err) {
			err.printStackTrace();
		}
		getDisplay().setCurrent(get_FilterBOX());
		// A null results array covers both an IOException and searcher.search() returning
		// null; both show the same "nothing found" warning.
		if (results == null) {
			get_WrongINPUT().setString("Nuk u gjet asgje");
			getDisplay().setCurrent(get_WrongINPUT(), get_FilterBOX());
		} else {
			get_SearchList().deleteAll();
			for (int i = 0; i < results.length; i++) {
				get_SearchList().append(results[i],
						loadImage("img/xmag.png"));
			}
			// The title count comes from searcher.results, not from the displayed array, so the
			// two are expected to have the same length.
			get_SearchList().setTitle("U gjeten :"+searcher.results.size());
			getDisplay().setCurrent(get_SearchList());
		}
		// If the Searcher constructor threw, keyword is still null here, so the box is set to null
		// and left empty.
		filterBox.setString(keyword);

	}

	private void showResult(int selectedIndex) {
		try {
			Form form = null;
			// The selected row index must line up with searcher.results; this holds because
			// search() appends one row per entry of the Searcher's array, in the same order,
			// after clearing the list.
			Record result = (Record) searcher.results.elementAt(selectedIndex);
			// loads the result's category and author before its text is read
			dataSource.loadAuthors(result.category);
			// Reading the result's author and category first fixes which material set readText
			// indexes into, so entryIndex is resolved against the list the result came from rather
			// than whatever the material list last showed.
			dataSource.loadRecords(result.subcategory, result.category);
			form = get_frmREAD();
			try {
				form.setTitle(result.label);
				form.deleteAll();
				form.append(dataSource.readText(result.entryIndex));
			} catch (IOException err) {
				err.printStackTrace();
			}
			// Set only after the form is filled, so the Back command on the read form returns to
			// the search results instead of the material list; the Back handler clears it again.
			readingDetail = true;
			getDisplay().setCurrent(get_frmREAD());
		} catch (IOException err) {
			err.printStackTrace();
		}
	}

	private void loadCategories() {
		String categories[] = null;
		try {
			categories = dataSource.loadCategories();
		} catch (IOException err) {
			err.printStackTrace();
		}
		// The length is cast to byte, so with more than 127 entries the bound wraps negative and
		// no rows are appended. categories is null if reading failed, so the loop would throw.
		for (byte i = 0; i < (byte) categories.length; i++) {
			// The title is reset on each pass; the effect is the same as setting it once, but only
			// when at least one row exists.
			get_CategoryLIST().setTitle("Kategori");
			get_CategoryLIST().append(categories[i],
					loadImage("img/bookcase.png"));
		}
	}

	private void loadAuthors(byte index) {
		get_AuthorLIST().deleteAll();
		String authors[] = null;
		try {
			authors = dataSource.loadAuthors(index);
		} catch (IOException err) {
			err.printStackTrace();
		}
		// Same byte-bounded loop as for categories: more than 127 authors appends none, and a
		// failed read leaves authors null.
		for (byte i = 0; i < (byte) authors.length; i++) {
			get_AuthorLIST().setTitle("Autore");
			get_AuthorLIST().append(authors[i],
					loadImage("img/personal.png"));
		}
	}

	/**
	 * The parameters come in category, author order but are passed to loadRecords in author,
	 * category order.
	 */
	private void loadMaterials(byte categoryId, byte authorId) {
		get_MaterialLIST().deleteAll();
		String materials[] = null;
		try {
			materials = dataSource.loadRecords(authorId, categoryId);
		} catch (IOException err) {
			err.printStackTrace();
		}
		for (byte i = 0; i < (byte) materials.length; i++) {
			// The title uses the author row still selected in authorList, which is the author
			// whose materials were just requested.
			get_MaterialLIST().setTitle(
					"Krijime - "
							+ get_AuthorLIST().getString(
									get_AuthorLIST().getSelectedIndex()));
			get_MaterialLIST().append(materials[i],
					loadImage("img/mozilla.png"));
		}
	}

	private void showMaterial(int selectedIndex) {
		// The title is built from the current selections in the material and author lists, so both
		// lists must still hold the rows chosen on the way here.
		get_frmREAD().setTitle(
				get_MaterialLIST().getString(
						get_MaterialLIST().getSelectedIndex())
						+ "-"
						+ get_AuthorLIST().getString(
								get_AuthorLIST().getSelectedIndex()));
		try {
			get_frmREAD().deleteAll();
			get_frmREAD().append(dataSource.readText(selectedIndex));
		} catch (IOException err) {
			err.printStackTrace();
		}
	}
}
