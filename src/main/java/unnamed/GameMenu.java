/*
 * Runs the game's front-end: the title prompt, the menu tree, the help and credits text screens,
 * the soft-key bar and an optional operator link read from application properties. loadMenuImages
 * must run first, because it builds the fonts, images, item arrays and menus that painting and
 * label setup dereference. onItemSelected prepares soft keys and text for the component being
 * shown, onMenuAction reacts to chosen items, and handleCommand runs the numbered commands passed
 * to showMessage. The choices made on screen travel through shared static fields (gameMode,
 * selectedMode, MatchSettings, Match.redsChoice) into startNewGame or resumeSavedGame. update and
 * paintScreen run every frame, and saveState/loadState persist bestScores and soundEnabled in one
 * fixed order.
 */
package unnamed;

import com.slg.j2me.game.GameApp;
import com.slg.j2me.lib.sys.Application;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

/**
 * Most state is static, and the constructor stores itself in instance, so static callers reach
 * whichever GameMenu was constructed last.
 */
public final class GameMenu extends MenuController {

    /**
     * The field for the single instance of this class.
     */
    public static GameMenu instance;

    public static int selectedIndex = 0;

    /**
     * 1 while a league is being played, otherwise 0.
     */
    public static int gameMode = 0;

    /**
     * Holds 0 for league, 1 for quick match and 2 for multiplayer, and -1 after the main menu is
     * shown; it keys the saved-match calls, the continue caption and the menu that command 4
     * returns to.
     */
    public static int selectedMode = -1;

    /**
     * Command 17 sets this flag just before Application.storeSettings and command 18 clears it;
     * nothing else in this class reads it.
     */
    public static boolean resetRequested = false;

    /**
     * The URL break characters that findSeparator searches for when showOperatorMessage splits the
     * operator URL over lines.
     */
    public String[] separators = { "/", "?", "." };

    /**
     * Written by saveState right after bestScores and read back in the same position by loadState.
     */
    public static boolean soundEnabled = true;

    public static VersusScreen versusScreen;

    public static LeagueScreen leagueScreen;

    public static Menu mainMenu = new Menu();

    public static Menu leagueMenu = new Menu();

    private static Menu optionsMenu = new Menu();

    public static Menu helpMenu = new Menu();

    public static Menu continueMenu = new Menu();

    /**
     * Gets a caption and is added to helpMenu only when setupGetMoreGames finds mode 1 or 2 with a
     * non-empty menu label and URL.
     */
    public static MenuItem operatorItem = new MenuItem(true);

    /**
     * Set from the Operator-Mode property: 0 turns the link off, 1 and 2 open operatorUrl from the
     * help item (mode 1 quits after a successful open), and 3 shows operatorMessage with the URL
     * instead.
     */
    public static int operatorMode = 0;

    /**
     * The URL keeps its case; the prompt, message and menu text below are upper-cased by
     * readOperatorProperties.
     */
    public static String operatorUrl = null;

    public static String operatorPrompt = null;

    public static String operatorLogo = null;

    public static String operatorMessage = null;

    public static String operatorMenu = null;

    /**
     * Index 1 works as the league progress limit: setupLevelMenu and setupSkillMenu hide levels
     * above its value.
     */
    public static int[] bestScores = new int[] { VersusScreen.names.length, 1 };

    public static Menu gameModeMenu = new Menu();

    public static Menu gameSelectMenu = new Menu();

    public static Menu skillMenu = new Menu();

    public static Menu confirmMenu = new Menu();

    public static Menu spareMenu = new Menu();

    public static Menu auxMenu = new Menu();

    /**
     * A layout used for setting up the hiscore menu.
     */
    public static Layout hiscoreLayout = new Layout(2);

    /**
     * A one-way layout that splits the screen width among hiscoreLeft, hiscoreMiddle and
     * hiscoreRight as a half and two quarters.
     */
    public static Layout hiscoreFooter = new Layout(1);

    /**
     * Filled once with a fixed two-line text and given the height of four large-font lines in
     * hiscoreLayout.
     */
    private static TextBlock hiscoreTable = new TextBlock();

    private static TextBlock hiscoreLeft = new TextBlock();

    private static TextBlock hiscoreRight = new TextBlock();

    private static TextBlock hiscoreMiddle = new TextBlock();

    private static TextScreen controlsScreen = new TextScreen();

    private static TextScreen howToPlayScreen = new TextScreen();

    private static TextScreen gameRulesScreen = new TextScreen();

    private static TextScreen aboutScreen = new TextScreen();

    /**
     * While this screen shows in stage 1, handleKey clears its text and moves the game to stage 3
     * when any of the bits in 0x210 is held.
     */
    public static TextScreen messageScreen = new TextScreen();

    public static TextBlock creditsScreen = new TextBlock();

    /**
     * Frame 0 is the plain bar drawn in the in-game menu, frame 1 goes behind the marked item, and
     * paintMarker uses frames 2 and 3, whose width also sets how far scrollOffset wraps.
     */
    public static ImageStrip barImage;

    /**
     * paintSoftKeys picks frame 2 for menus and frame 3 for text that is taller than its screen.
     */
    public static ImageStrip stickImage;

    public static ImageStrip titleImage;

    public static ImageStrip versusImage;

    public static ImageStrip leftTriImage;

    public static ImageStrip rightTriImage;

    /**
     * Choosing it pushes gameModeMenu.
     */
    public static MenuItem startItem = new MenuItem(true);

    private static MenuItem optionsItem = new MenuItem(optionsMenu);

    private static MenuItem helpItem = new MenuItem(helpMenu);

    /**
     * Choosing it asks for confirmation; command 2 quits and command 3 does nothing.
     */
    private static MenuItem quitItem = new MenuItem(true);

    public static MenuItem gameModeItem = new MenuItem(false);

    public static MenuItem gameLevelItem = new MenuItem(false);

    public static MenuItem quickMatchItem = new MenuItem(true);

    public static MenuItem leagueItem = new MenuItem(true);

    public static MenuItem multiplayerItem = new MenuItem(true);

    public static MenuItem gameSelectItem = new MenuItem(false);

    public static MenuItem fastItem = new MenuItem(true);

    public static MenuItem mediumItem = new MenuItem(true);

    public static MenuItem properItem = new MenuItem(true);
    
    /**
     * Three entries, one per skill level; the index of the chosen entry becomes
     * MatchSettings.computerSkill.
     */
    public static MenuItem[] skillItems = new MenuItem[3];

    public static Menu leagueLevelMenu = new Menu();

    public static MenuItem leagueLevelHeader = new MenuItem(false);

    /**
     * The index of the chosen entry becomes LeagueScreen.level.
     */
    public static MenuItem[] leagueLevelItems = new MenuItem[3];

    /**
     * A non-selectable header whose caption onItemSelected overwrites with the name of the mode
     * being continued.
     */
    public static MenuItem continueItem = new MenuItem(false);

    public static MenuItem resumeItem = new MenuItem(true);

    public static MenuItem restartItem = new MenuItem(true);

    public static MenuItem recordsItem = new MenuItem(leagueMenu);

    public static MenuItem recordsHeader = new MenuItem(false);

    public static MenuItem hiscoresItem = new MenuItem(true);

    public static MenuItem hiscoresHeader = new MenuItem(false);

    /**
     * One entry, filled in loadMenuImages before setupMenuLabels gives it a caption.
     */
    public static MenuItem[] hiscoreItems = new MenuItem[1];

    private static MenuItem optionsHeader = new MenuItem(false);

    private static MenuItem helpHeader = new MenuItem(false);

    private static MenuItem controlsItem = new MenuItem(
        controlsScreen);

    private static MenuItem howToPlayItem = new MenuItem(
        howToPlayScreen);

    private static MenuItem gameRulesItem = new MenuItem(
        gameRulesScreen);

    /**
     * The credits item.
     */
    private static MenuItem creditsItem = new MenuItem(
        creditsScreen);

    /**
     * The about item.
     */
    private static MenuItem aboutItem = new MenuItem(
        aboutScreen);

    public static Animation menuAnim;

    public static Animation menuBarsAnim;

    /**
     * The y of the soft-key bar, centring the bar frame inside the button height at the bottom;
     * for example a 320 high screen, 40 high buttons and a 30 high bar give 320 - 40 + 5 = 285.
     */
    public static short softKeyY;
    
    /**
     * menuTop and menuHeight copy mainMenu's bounds so that every other screen can share the same
     * vertical area.
     */
    public static short menuTop;

    public static short menuHeight;

    /**
     * The scroll offset of the menu bar graphic (in 16.16 fixed point).
     */
    private static int scrollOffset = 0;

    /**
     * Millisecond counter used to blink the "PRESS ANY KEY" prompt.
     */
    private static int blinkTimer = 0;

    /**
     * Records this object in instance so that static code can reach it.
     */
    public GameMenu() {
        instance = this;
    }

    /**
     * Starts a new game with the chosen settings.
     */
    public final void startNewGame() {
        // Outside league mode, state from any previous game is cleared and Match.a_7 and Match.b
        // are turned off.
        if (gameMode != 1) {
            LeagueScreen.clear();
            Match.a_7 = false;
            Match.b = false;
        }
        // The match is started before it is racked with the reds choice made in gameSelectMenu,
        // and only then does stage 2 begin play.
        GameApp.match.start();
        Match.rack(Match.redsChoice);
        GameApp.setStage(2);
    }

    /**
     * Must run before setupMenuLabels, which it calls near the end, and before any painting, since
     * both use the fonts, images and item arrays built here.
     */
    public final void loadMenuImages() {

        // Each animation file is loaded and then a named frame set is taken out of it; a null
        // frame set is tested for only the large font.
        Animation smallAnim = new Animation(
            "/display-small.is.anim", false, true, true);
        smallFont = new BitmapFont(smallAnim,
            "display-small");
        Animation largeAnim = new Animation(
            "/gamefont.is.anim", false, true, true);
        smallFont.letterSpacing = -1;
        smallFont.lineSpacing = 1;
        // Falls back to the small font when the gamefont frame is missing, so largeFont is never
        // left null.
        if (largeAnim.getFrameSet("gamefont") != null) {
            largeFont = new BitmapFont(largeAnim, "gamefont");
            largeFont.letterSpacing = 0;
            largeFont.lineSpacing = 0;
        } else
            // If for some reason the larger font is not available, let's at
            // least have the small one instead
            largeFont = smallFont;
        // When the fallback applies, largeFont and smallFont are the same object, so both
        // assignments set the same colour.
        largeFont.colour = 0;
        smallFont.colour = 0;

        // Create secondary menu font
        secondaryFont = new BitmapFont(smallFont);
        // The copy gets colour -1 where the other two fonts get 0; it draws the HISCORES caption
        // and the PRESS ANY KEY prompt.
        secondaryFont.colour = -1;

        // Load and create the other UI elements
        menuBarsAnim = new Animation("/menubars.is.anim", false, true, false);
        // The bar and versus frames come from one animation and the title is a separate image
        // strip.
        barImage = menuBarsAnim.getFrameSet("bar");
        versusImage = menuBarsAnim.getFrameSet("versus-screen");

        titleImage = ImageStrip.load("/menu-title_00.png");
        
        menuAnim = new Animation("/menu.is.anim", false, true, false);
        buttonImage = menuAnim.getFrameSet("button");
        buttonIcons = menuAnim.getFrameSet("button-icon");
        stickImage = menuAnim.getFrameSet("stick");
        leftTriImage = menuAnim.getFrameSet("left-tri");
        rightTriImage = menuAnim.getFrameSet("right-tri");
        
        // Memory is freed right before the background image is loaded, as it is before the other
        // background loads in this class.
        Application.freeMemoryBeforeLoad();
        
        loadBackground("/slglogo.png");
        
        // Everything below measures from this height: the menu area, the hiscore footer and the
        // soft-key rows.
        super.buttonHeight = buttonImage.getFrameHeight(0);
        
        // The menu starts 2 pixels below the title and stops above the buttons with 4 pixels of
        // overlap; for example, a 60 high title, a 320 high screen and 40 high buttons give y 62
        // and height 320 - 62 - 40 + 4 = 222.
        mainMenu.bounds.y = (short) (titleImage.getFrameHeight(0) + 2);
        mainMenu.bounds.height = (short) (MainCanvas.height - mainMenu.bounds.y
            - super.buttonHeight + 4);
        menuTop = mainMenu.bounds.y;
        menuHeight = mainMenu.bounds.height;
        
        // Every menu and text screen gets the same top and height, so changing screens keeps
        // content in the same band.
        gameRulesScreen.bounds.y = howToPlayScreen.bounds.y = controlsScreen.bounds.y = aboutScreen.bounds.y = optionsMenu.bounds.y = helpMenu.bounds.y = menuTop;
        gameRulesScreen.bounds.height = howToPlayScreen.bounds.height = controlsScreen.bounds.height = aboutScreen.bounds.height = optionsMenu.bounds.height = helpMenu.bounds.height = menuHeight;
        gameSelectMenu.bounds.y = gameModeMenu.bounds.y = continueMenu.bounds.y = menuTop;
        gameSelectMenu.bounds.height = gameModeMenu.bounds.height = continueMenu.bounds.height =
            menuHeight;
        leagueMenu.bounds.y = confirmMenu.bounds.y = spareMenu.bounds.y = menuTop;
        leagueMenu.bounds.height = confirmMenu.bounds.height = spareMenu.bounds.height = menuHeight;
        messageScreen.bounds.y = menuTop;
        messageScreen.bounds.height = menuHeight;
        hiscoreLayout.bounds.y = auxMenu.bounds.y = menuTop;
        hiscoreLayout.bounds.height = auxMenu.bounds.height = menuHeight;
        leagueLevelMenu.bounds.y = menuTop;
        leagueLevelMenu.bounds.height = menuHeight;
        skillMenu.bounds.y = menuTop;
        skillMenu.bounds.height = menuHeight;
        creditsScreen.bounds.y = menuTop;
        creditsScreen.bounds.height = menuHeight;
        
        softKeyY = (short) (MainCanvas.height - buttonImage.getFrameHeight(0) + (buttonImage
            .getFrameHeight(0) - barImage.getFrameHeight(0)) / 2);

        // If LeagueScreen construction throws, the trace is printed and leagueScreen keeps its
        // earlier value, which is null on the first load.
        versusScreen = new VersusScreen();
        try {
            leagueScreen = new LeagueScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // The item arrays are filled here because setupMenuLabels captions them and the menus
        // below add them; either would fail on null entries.
        for (int i = 0; i < 1; i++)
            hiscoreItems[i] = new MenuItem(true);

        for (int i = 0; i < 3; i++) {
            skillItems[i] = new MenuItem(true);
            leagueLevelItems[i] = new MenuItem(true);
        }
        
        // The table text and the three footer blocks all get alignment 3, the text screens later
        // get 1.
        hiscoreTable.alignment = 3;
        hiscoreTable.lineHeight = largeFont.height();
        hiscoreTable.append(largeFont, "HISCORES\nDUMMY");
        hiscoreTable.layout();

        // Set up menu layout
        hiscoreLayout.add(hiscoreTable, largeFont
            .height() * 4);
        hiscoreLayout.add(hiscoreFooter, MainCanvas.height - super.buttonHeight + 4 - largeFont
            .height() * 4);
        
        // Set up menu footer layout
        hiscoreMiddle.alignment = 3;
        hiscoreRight.alignment = 3;
        hiscoreLeft.alignment = 3;
        hiscoreTable.alignment = 3;

        // With a 240 wide screen the footer columns are 120, 60 and 60 pixels.
        hiscoreFooter.add(hiscoreLeft, MainCanvas.width / 2);
        hiscoreFooter.add(hiscoreMiddle, MainCanvas.width / 4);
        hiscoreFooter.add(hiscoreRight, MainCanvas.width / 4);
        
        // Runs after the fonts and item arrays exist, since every caption is a TextLine built from
        // them.
        setupMenuLabels();

        // root menu
        mainMenu.add(startItem);
        mainMenu.add(helpItem);
        mainMenu.add(aboutItem);
        mainMenu.add(quitItem);

        // select menu mode
        gameModeMenu.add(gameModeItem);
        gameModeMenu.add(quickMatchItem);
        gameModeMenu.add(leagueItem);
        gameModeMenu.add(multiplayerItem);

        // continue game menu
        continueMenu.add(continueItem);
        continueMenu.add(resumeItem);
        continueMenu.add(restartItem);

        // select computer-controlled player
        skillMenu.add(gameLevelItem);
        for (int i = 0; i < 3; i++)
            skillMenu.add(skillItems[i]);

        // select number of reds
        gameSelectMenu.add(gameSelectItem);
        gameSelectMenu.add(fastItem);
        gameSelectMenu.add(mediumItem);
        gameSelectMenu.add(properItem);

        leagueLevelMenu.add(leagueLevelHeader);
        for (int i = 0; i < 3; i++)
            leagueLevelMenu.add(leagueLevelItems[i]);

        // league statistics menu
        leagueMenu.add(recordsHeader);
        leagueMenu.add(hiscoresItem);

        optionsMenu.add(optionsHeader);

        // help menus

        helpMenu.add(helpHeader);
        helpMenu.add(controlsItem);
        helpMenu.add(howToPlayItem);
        
        try {
        	setupGetMoreGames();
        } catch (Exception ex) {
            System.out.println("Exception in setupGetMoreGames()");
        }
        helpMenu.add(creditsItem);
    }

    /**
     * The first digit found in the order 0, 1, 2, 3 wins, so "12" gives mode 1 and any "0" turns
     * the feature off; a missing property leaves operatorMode at its current value, which starts
     * at 0.
     */
    private void setupGetMoreGames() {
        String modeProperty = Application.inst
            .getAppProperty("Operator-Mode");
        if (modeProperty != null) {
            if (modeProperty.indexOf("0") != -1)
                operatorMode = 0;
            else if (modeProperty.indexOf("1") != -1)
                operatorMode = 1;
            else if (modeProperty.indexOf("2") != -1)
                operatorMode = 2;
            else if (modeProperty.indexOf("3") != -1)
                operatorMode = 3;
        }
        // The operator properties are read again here even though setupMenuLabels has just read
        // them, and the logo name is looked up only for an active mode.
        if (operatorMode != 0) {
            readOperatorProperties();
            operatorLogo = getLocalizedProperty("Operator-Logo");
            // In mode 3 the logo image is loaded from the JAR; if loading leaves background null,
            // the logo name is cleared so later code treats it as absent.
            if (operatorMode == 3) {
                Application.freeMemoryBeforeLoad();
                loadBackground("/" + operatorLogo);
                if (background == null)
                    operatorLogo = null;
            }
            // Modes 1 and 2 need both a non-empty menu label and a non-empty URL; if either is
            // missing, the mode drops to 0 so the later checks skip the item.
            if (operatorMode == 2
                || operatorMode == 1)
                if (operatorMenu != null && operatorUrl != null
                    && operatorMenu.length() > 0
                    && operatorUrl.length() > 0) {
                    operatorItem.caption = new TextLine(
                        smallFont, operatorMenu);
                    helpMenu.add(operatorItem);
                } else {
                    System.out
                        .println("GetMoreGames: error reading Operator-Menu or Operator-URL from JAD");
                    operatorMode = 0;
                }
        }
        // When the feature ends up off, every value read is logged, including the raw
        // Operator-Mode text.
        if (operatorMode == 0) {
            System.out.println("GetMoreGames: disabled from JAD");
            System.out.println("Operator-Mode=" + modeProperty);
            System.out.println("Operator-URL=" + operatorUrl);
            System.out.println("Operator-Prompt=" + operatorPrompt);
            System.out.println("Operator-Logo=" + operatorLogo);
            System.out.println("Operator-Message=" + operatorMessage);
            System.out.println("Operator-Menu=" + operatorMenu);
        }
    }

    /**
     * Returns the lowest index at which any separator occurs after start, or -1; the search begins
     * at start + 1, so a separator at start itself is skipped. For "A.B/C" with start 0 the dot at
     * 1 beats the slash at 3.
     */
    private int findSeparator(String str, int start) {
        int index = -1;
        for (int i = 0; i < separators.length; i++) {
            int j = str.indexOf(separators[i], start + 1);
            if (j != -1 && (j < index || index == -1))
                index = j;
        }
        return index;
    }

    private String decodeUnicodeEscapes(String str)
    {
        int i = 0;
        int length = str.length();
        StringBuffer stringbuffer = new StringBuffer();
        while (i < length)
        {
            char c = str.charAt(i);
            // i + 6 <= length makes sure the four hex digits are inside the string before substring
            // is called.
            if (c == '\\' && i + 6 <= length && str.charAt(i + 1) == 'u')
            {
                // Throws NumberFormatException if the four characters are not hex;
                // setupGetMoreGames is called inside a try that catches this.
                stringbuffer.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                i += 6;
            }
            else
            {
                stringbuffer.append(c);
                i++;
            }
        }
        return stringbuffer.toString();
    }

    /**
     * The -en property is tried first, then -gn, then the plain name; the first non-null value is
     * escape-decoded and a missing one gives null.
     */
    private String getLocalizedProperty(String name)
    {
        String prop = Application.inst.getAppProperty(name + "-en");
        if (prop == null)
            prop = Application.inst.getAppProperty(name + "-gn");
        if (prop == null)
            prop = Application.inst.getAppProperty(name);
        if (prop == null)
            return null;
        else
            return decodeUnicodeEscapes(prop);
    }

    /**
     * Called from setupMenuLabels as well as from setupGetMoreGames, so refreshing the labels also
     * re-reads the properties.
     */
    private void readOperatorProperties() {
        operatorUrl = getLocalizedProperty("Operator-URL");
        operatorPrompt = getLocalizedProperty("Operator-Prompt");
        if (operatorPrompt != null)
            operatorPrompt = operatorPrompt.toUpperCase();
        operatorMessage = getLocalizedProperty("Operator-Message");
        if (operatorMessage != null)
            operatorMessage = operatorMessage.toUpperCase();
        operatorMenu = getLocalizedProperty("Operator-Menu");
        if (operatorMenu != null)
            operatorMenu = operatorMenu.toUpperCase();
        // The caption is rebuilt only when one already exists, so only setupGetMoreGames first
        // captions the item and later refreshes update its text.
        if (operatorItem.caption != null)
            operatorItem.caption = new TextLine(
                smallFont, operatorMenu);
    }

    /**
     * Builds a message that ends with the URL in upper case, broken after separators so each line
     * fits within the screen width minus MainCanvas.scaleX(16).
     */
    private void showOperatorMessage(boolean gotoMain) {
        // lastFit holds the index of the last separator at which the text before it still fits, or
        // -1 when none fits.
        int lastFit = -1;
        int separator = 0;
        String text = "";
        String remain = operatorUrl.toUpperCase();
        // Break the URL at separators so that each line fits the screen width
        while (remain != null) {
            lastFit = -1;
            separator = findSeparator(remain, 0);
            // Moves forward through separators while the text up to the next one still fits,
            // leaving lastFit at the last break point that fits.
            while (separator != -1
                && smallFont
                    .width(remain.substring(0, separator)) < MainCanvas.width
                    - MainCanvas.scaleX(16)) {
                lastFit = separator;
                separator = findSeparator(remain, separator);
            }
            // A break is made only when the whole remainder is too wide and a fitting separator
            // exists; the line ends just after that separator and a space follows. With
            // "AAA/BBB/CCC" where "AAA/BBB" fits but the whole does not, lastFit is 7 and the
            // result is "AAA/BBB/ CCC".
            if (lastFit != -1
                && smallFont.width(remain) > MainCanvas.width
                    - MainCanvas.scaleX(16)) {
                text = text + remain.substring(0, lastFit + 1)
                    + " ";
                remain = remain.substring(lastFit + 1, remain
                    .length());
            } else {
                // With no fitting separator, the remainder is added whole even if it is wider than
                // the limit, which also ends the loop.
                text = text + remain;
                remain = null;
            }
        }
        // Command 26 returns to the main menu through resetMenuState, while command 3 does nothing
        // in handleCommand.
        showMessage(operatorMessage + "\n\n" + text,
            gotoMain ? 26 : 3,
            -1, true);
    }

    /**
     * true means only that platformRequest did not throw; each exception is printed and turned
     * into false.
     */
    public static final boolean openUrl(String url) {
        try {
            Application.inst
                .platformRequest(url);
            return true;
        } catch (ConnectionNotFoundException cnfe) {
            System.out.println(cnfe.toString());
        } catch (Exception e) {
            System.out
                .println(e.toString());
        }
        return false;
    }

    /**
     * Each call makes new TextLine objects, so the captions use whatever fonts loadMenuImages set.
     * Headers use largeFont and selectable items smallFont.
     */
    public final void setupMenuLabels() {
        continueItem.caption = new TextLine(smallFont,
            "CONTINUE");
        resumeItem.caption = new TextLine(smallFont,
            "CONTINUE");
        restartItem.caption = new TextLine(smallFont, "RESTART");
        startItem.caption = new TextLine(smallFont, "START");
        recordsItem.caption = new TextLine(smallFont, "RECORDS");
        optionsItem.caption = new TextLine(smallFont, "OPTIONS");
        helpItem.caption = new TextLine(smallFont, "HELP");
        quitItem.caption = new TextLine(smallFont, "QUIT");
        readOperatorProperties();
        gameModeItem.caption = new TextLine(largeFont,
            "GAME MODE");
        quickMatchItem.caption = new TextLine(smallFont,
            "QUICK MATCH");
        leagueItem.caption = new TextLine(smallFont, "LEAGUE");
        multiplayerItem.caption = new TextLine(smallFont,
            "MULTIPLAYER");
        gameSelectItem.caption = new TextLine(largeFont,
            "GAME SELECT");
        fastItem.caption = new TextLine(smallFont,
            "FAST: 6 REDS");
        mediumItem.caption = new TextLine(smallFont,
            "MEDIUM: 10 REDS");
        properItem.caption = new TextLine(smallFont,
            "PROPER: 15 REDS");
        gameLevelItem.caption = new TextLine(largeFont,
            "GAME LEVEL");
        leagueLevelHeader.caption = new TextLine(largeFont,
            "LEAGUE LEVEL");

        // The hiscores item uses the secondary menu font.
        hiscoresItem.caption = new TextLine(secondaryFont,
            "HISCORES");
        recordsHeader.caption = new TextLine(largeFont,
            "RECORDS");
        hiscoresHeader.caption = new TextLine(largeFont,
            "HISCORES");
        // getHiscoreLabel ignores its argument, so the one hiscore caption is always HISCORES.
        for (int i = 0; i < 1; i++)
            hiscoreItems[i].caption = new TextLine(
                smallFont, getHiscoreLabel(i));
        optionsHeader.caption = new TextLine(largeFont,
            "OPTIONS");
        helpHeader.caption = new TextLine(largeFont, "HELP");
        controlsItem.caption = new TextLine(smallFont,
            "CONTROLS");
        aboutItem.caption = new TextLine(smallFont, "ABOUT");

        // The text screens are centre-aligned through alignment 1, against the alignment 3 used
        // for the hiscore blocks.
        controlsScreen.text.alignment = 1;
        messageScreen.text.alignment = 1;

        howToPlayScreen.text.alignment = 1;
        gameRulesScreen.text.alignment = 1;
        
        howToPlayItem.caption = new TextLine(smallFont,
            "HOW TO PLAY");
        gameRulesItem.caption = new TextLine(smallFont,
            "GAME RULES");
        creditsItem.caption = new TextLine(smallFont,
            "CREDITS");

        creditsScreen.alignment = 1;
        aboutScreen.text.alignment = 1;
    }

    /**
     * When the confirm menu is shown in the gameCompleted state, Back runs command 20 rather than
     * the normal back handling.
     */
    public final boolean goBack() {

        if (gameCompleted && currentScreen == confirmMenu) {
            handleCommand(20);
            return true;
        }
        // Any other case uses the superclass's back handling.
        return super.goBack();
    }

    /**
     * Rebuilt each time onItemSelected shows the about screen; clearing first stops a repeat visit
     * from doubling the text. The version line comes from the MIDlet-Version application property.
     */
    public final void setupAboutText() {
        aboutScreen.text.clear();
        aboutScreen.text.append(largeFont, "\nABOUT\n");
        aboutScreen.text.append(smallFont, "\nPREMIER LEAGUE SNOOKER\nV" + 
        	Application.inst.getAppProperty("MIDlet-Version") + "\n\n\n");
        aboutScreen.text.append(smallFont, "PUBLISHED BY BLUE HARBOUR PUBLISHING. DEVELOPED BY NORTHWIND STUDIOS.\n\n");
        aboutScreen.text.append(smallFont, "WWW.NORTHWINDSTUDIOS.EXAMPLE\n\nWWW.BLUEHARBOUR.EXAMPLE\n\n\n\n");
        aboutScreen.text.append(smallFont, "ALL RIGHTS RESERVED. PREMIER LEAGUE SNOOKER TOURNAMENT NAME, LOGOS AND TRADEMARKS USED UNDER LICENCE FROM GREYSTONE EVENTS.\n\n");
        aboutScreen.text.append(smallFont, "ALL OTHER TRADEMARKS, LOGOS AND COPYRIGHTS ARE PROPERTY OF THEIR RESPECTIVE OWNERS.\n\n\n");
    }
    
    /**
     * Rebuilt on each visit like the about text, with one block for table-view keys and one for
     * the aim, spin and power modes.
     */
    public final void setupControlsText() {
        controlsScreen.text.clear();
        controlsScreen.text.append(largeFont, "\nCONTROLS\n");
        controlsScreen.text.append(smallFont, "\n\nTOP DOWN VIEW MODE\n===============\n\nSCROLL TABLE UP:\nLEFT OR 4\n\nSCROLL TABLE DOWN:\nRIGHT OR 6\n\nSWITCH TO SHOOT MODE:\nFIRE, 5 OR LEFT SOFT KEY\n\nGAME MENU:\nRIGHT SOFT KEY\n \n\n");
        controlsScreen.text.append(smallFont, "\n\nAIM/SPIN/POWER MODES\n================\n\nSWITCH TO VIEW MODE:\nLEFT SOFT KEY\n\nNEXT MODE:\nFIRE OR 5\n\nPREVIOUS MODE:\nRIGHT SOFT KEY\n\nAIM MODE\n======\n\nAIM CUE RIGHT:\nRIGHT OR 6\n\nAIM CUE LEFT:\nLEFT OR 4\n\nINCREASE AIMING SPEED:\nUP OR 2\n\nDECREASE AIMING SPEED:\nDOWN OR 8\n\nSPIN MODE\n=======\n\nCHANGE SPIN:\nNAVIGATION KEYS OR 2, 4, 6, AND 8\n\nPOWER MODE\n=========\n\nINCREASE POWER:\nUP OR 2\n\nDECREASE POWER:\nDOWN OR 8\n\nTAKE SHOT:\nFIRE OR 5\n \n\n");
    }
    
    /**
     * Rebuilt on each visit, with one section for each of the three game modes offered in
     * gameModeMenu.
     */
    public final void setupHowToPlayText() {
        howToPlayScreen.text.clear();
        howToPlayScreen.text.append(largeFont, "\nHOW TO PLAY\n\n");
        howToPlayScreen.text.append(smallFont, "QUICK MATCH\n===========\n\nJUST GOT TIME FOR ONE QUICK GAME? PLAY A QUICK MATCH AS ANY PLAYER, AGAINST ANY PLAYER \n\n");
        howToPlayScreen.text.append(smallFont, "LEAGUE\n===========\n\nIN THE PREMIER LEAGUE YOU WILL FIRST TAKE PART IN A ROUND ROBIN COMPETITION, PLAYING ALL OPPONENTS ONCE. AFTER YOU'VE PLAYED THESE MATCHES, THE FIRST FOUR PLAYERS IN THE LEAGUE GO INTO THE SEMI FINALS AND THEREAFTER THE FINAL.\n\n");
        howToPlayScreen.text.append(smallFont, "MULTIPLAYER\n===========\n\nTAKE ON YOUR FRIENDS (OR ENEMIES) IN A HEAD TO HEAD SNOOKER MATCH. SIMPLY PASS THE PHONE BETWEEN TURNS.\n\n");
    }
    
    /**
     * Rebuilt each time the credits are shown, so the completion line appears only while
     * gameCompleted is set at that moment.
     */
    public final void setupCreditsText() {
        creditsScreen.clear();
        creditsScreen.append(largeFont, "\n\n\n\n\n\n\n\n\n\n\n");
        creditsScreen.append(largeFont, "***\n\n");
        creditsScreen.append(largeFont, "PREMIER LEAGUE\nSNOOKER");
        creditsScreen.append(largeFont, "\n\n***\n\n");
        creditsScreen.append(smallFont, "DEVELOPED BY NORTHWIND STUDIOS");
        creditsScreen.append(smallFont, "\n\n\n***\n\n\n\n");
        if (gameCompleted)
            creditsScreen.append(smallFont, "WELL PLAYED! YOU HAVE COMPLETED PREMIER LEAGUE SNOOKER!\n\n\n\n\n");
        creditsScreen.append(largeFont, "CREDITS\n\n\n\n");
        creditsScreen.append(smallFont, "CODING\n\n");
        creditsScreen.append(largeFont, "DAVID MORGAN\nPAUL REED\n\n\n\n");
        creditsScreen.append(smallFont, "ART\n\n");
        creditsScreen.append(largeFont, "SIMON WEBB\nTOM 'TOMMO' FLETCHER\n\n\n");
        creditsScreen.append(smallFont, "PRODUCER\n\n");
        creditsScreen.append(largeFont, "NEIL CARTER\n\n\n\n");
        creditsScreen.append(smallFont, "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
    }

    /**
     * Returns the same text for every position.
     */
    public static final String getHiscoreLabel(
        int position) {
        return "HISCORES";
    }

    /**
     * Stores settings, then drops the old background before loading the title image so that both
     * are not held at once. softKeys 4 makes handleKey leave the current screen on any key.
     */
    public final void resetState() {
        Application.freeMemoryBeforeLoad();
        Application.storeSettings();
        background = null;
        Application.restartFrameClock();
        loadBackground("/title.png");
        backgroundColour = -1;
        softKeys = 4;
        shown = true;
    }

    /**
     * Does nothing unless the menu is shown, so repeated calls are harmless; showScreen reloads
     * what is released here.
     */
    public final void hideScreen() {

        if (shown) {
            shown = false;
            Application.freeMemory();
            if (currentScreen != null)
                currentScreen.release();
            titleImage.release();
            background = null;
            Application.freeMemory();
        }
    }

    /**
     * The background is reloaded only if hideScreen or another path cleared it, and clearing keys
     * stops a key still held from acting on the returning menu.
     */
    public final void showScreen() {
        if (!shown) {
            Application.freeMemory();
            if (background == null)
                loadBackground("/menu_bg.png");
            menuAnim.reload();
            if (barImage != null)
                barImage.reload();
            if (titleImage != null)
                titleImage.reload();
            Application.freeMemory();
            MainCanvas.clearKeys();
            shown = true;
        }
    }

    /**
     * Clears the completion flag and returns to the main menu only, with a dark fill colour for
     * when no background image is loaded.
     */
    public final void resetMenuState() {
        GameMenu.gameCompleted = false;
        showOnly(mainMenu);
        backgroundColour = -14211007;
    }

    /**
     * Only raises a stored value: with bestScores[1] at 1, a call with skill 1 and reds 2 stores 2
     * and returns true, and a second call with 2 returns false. skill must be 0 or 1, the length
     * of bestScores.
     */
    public static final boolean updateBestScore(int skill,
        int reds) {
        if (bestScores[skill] < reds) {
            bestScores[skill] = reds;
            return true;
        }
        return false;
    }

    /**
     * Several independent checks run in order, so a later match can overwrite softKeys set by an
     * earlier one.
     */
    public final void onItemSelected(Component item) {
        // The continue header names the mode being resumed; reaching it with selectedMode -1 shows
        // UNKNOWN.
        if (item == continueMenu) {
            TextLine continueItemCaption = (TextLine) continueItem.caption;
            String modeString = null;
            switch (selectedMode) {
                case 1:
                    modeString = "QUICK MATCH";
                    break;
                case 0:
                    modeString = "LEAGUE";
                    break;
                case 2:
                    modeString = "MULTIPLAYER";
                    break;
                default:
                    modeString = "UNKNOWN";
                    break;
            }

            continueItemCaption.setText(modeString);
        }
        // softKeys holds soft-key flags: bit 2 shows OK or SELECT and bit 1 shows BACK, and
        // paintSoftKeys tests them. The main menu gets only bit 2, so it has no BACK.
        if (item instanceof Menu) {
            Menu menu = (Menu) item;
            // Setting marked to -1 before markNext restarts the highlight search each time the
            // menu is shown.
            menu.marked = -1;
            menu.markNext();
            if (menu == mainMenu)
                softKeys = 2;
            else
                softKeys = 3;
        }
        if (item instanceof TextScreen
            || item instanceof TextBlock)
            softKeys = gameCompleted ? 2 : 1;
        // These text screens always get BACK only, overriding the value set for text screens just
        // above.
        if (item == aboutScreen || item == controlsScreen  || item == gameRulesScreen || item == howToPlayScreen)
            softKeys = 1;
        if (item == creditsScreen) {
            // After the game is completed (gameCompleted), the credits show no soft keys.
            softKeys = gameCompleted ? 0 : 1;
            setupCreditsText();
        }
        if (item == aboutScreen)
            setupAboutText();
        if (item == controlsScreen)
            setupControlsText();
        if (item == howToPlayScreen)
            setupHowToPlayText();
        if (item == hiscoreLayout)
            softKeys = 1;
        // A confirmation box (noCommand not -1) gets both keys; a plain message gets OK only.
        if (item == messageBox)
            softKeys = 2 | (noCommand == -1 ? 0 : 1);
        // The league screen always gets OK and BACK here, which paintSoftKeys then reads.
        if (item == leagueScreen)
            softKeys = 3;

        // Outside league mode the versus screen also gets BACK.
        if (item == versusScreen)
            softKeys = 2 | (gameMode != 1 ? 1 : 0);
        // The level and skill menus are refreshed on every visit so that they follow the current
        // bestScores[1].
        if (item == leagueLevelMenu)
            setupLevelMenu();
        if (item == skillMenu)
            setupSkillMenu();
        // Leaving a mode by returning to the main menu clears the choice.
        if (item == mainMenu)
            selectedMode = -1;
    }

    /**
     * Any exception raised while handling the key is printed and not passed on.
     */
    public final void handleKey(int keyCode) {
        try {
            // Input is ignored until the application is ready, while the menu is hidden, or while
            // Application.pausedByHost is set.
            if (!Application.ready || !shown
                || Application.pausedByHost)
                return;

            // In stages other than 0 the key goes to the superclass first, and the stage 1 checks
            // below then run as well.
            if (GameApp.stage != 0) {
                super.handleKey(keyCode);
            }
            // GameApp.stage == 0 is the "press any key" stage: any key swaps in the menu background
            // and moves on.
            if (GameApp.stage == 0) {
                background = null;
                loadBackground("/menu_bg.png"); 
                GameApp.toMenus();
                MainCanvas.clearKeys();
            } else if (GameApp.stage == 1) {
                // Bit 4 in softKeys makes any key press leave screens other than the league screen.
                if ((softKeys & 4) != 0
                    && currentScreen != leagueScreen
                    && MainCanvas.keysHeld != 0)
                    back();
                if (currentScreen == messageScreen
                    && (MainCanvas.keysHeld & 0x210) != 0) {
                    messageScreen.text.clear();
                    GameApp
                        .setStage(3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void resetGame() {
        Match.resetFrame(1);
        LeagueScreen.clear();
    }

    /**
     * Captions are rebuilt together with the hidden flags, so the item text stays in step with
     * getSkillName.
     */
    public final void setupLevelMenu() {
        for (int i = 0; i < 3; i++) {
            // Level i is hidden while bestScores[1] is below i. With the starting value 1, ROOKIE
            // and AMATEUR are shown and PRO is hidden.
            leagueLevelItems[i].hidden = bestScores[1] < i;
            leagueLevelItems[i].caption = new TextLine(
                smallFont, getSkillName(i));
        }
    }

    /**
     * Any value outside 0 to 2 gives an empty string.
     */
    public static final String getSkillName(
        int skill) {
        switch (skill) {
            case 0:
                return "ROOKIE";
            case 1:
                return "AMATEUR";
            case 2:
                return "PRO";
        }
        return "";
    }

    /*
     * Adjust menu item availability based on current progress
     */
    public final void setupSkillMenu() {		
        for (int i = 0; i < 3; i++) {
            skillItems[i].hidden = bestScores[1] < i;
            skillItems[i].caption = new TextLine(
                smallFont, getSkillName(i));
        }
    }

    /**
     * Each check is a separate if, so every block tests its own menu. Quick match leads to
     * continueMenu or skillMenu, then gameSelectMenu and versusScreen; multiplayer skips the skill
     * step; league goes to continueMenu or leagueLevelMenu and then leagueScreen.
     */
    public final void onMenuAction(Component menu,
        MenuItem clickedItem) {
        if (menu == mainMenu) {
            if (clickedItem == startItem)
                push(gameModeMenu);
            if (clickedItem == quitItem)
                showMessage(
                    "ARE YOU SURE YOU WANT TO QUIT?",
                    2,
                    3,
                    false);
        }
        // Checked whatever menu is current, since the item itself identifies the action.
        if (clickedItem == operatorItem) {
            if (operatorMode == 2 || operatorMode == 1) {
                // A non-empty prompt asks first and runs command 25 on confirmation; without a
                // prompt command 25 runs at once.
                if (operatorPrompt != null && operatorPrompt.length() > 0)
                    showMessage(
                    operatorPrompt, 
                    25,
                    3, false);
                else
                    // if there is no prompt, open the URL directly
                    handleCommand(25);
            }
            else if (operatorMode == 3)
                showOperatorMessage(false);
        }
        if (menu == skillMenu) {
            for (int i = 0; i < 3; i++)
                if (clickedItem == skillItems[i]
                    && !skillItems[i].hidden) {
                    MatchSettings.computerSkill =
                        i;
                    push(gameSelectMenu);
                }
        }
        if (menu == gameModeMenu) {
            if (clickedItem == quickMatchItem) {
                MatchSettings.againstComputer = 1;
                GameMenu.gameMode =
                	0;
                selectedMode = 1;
                // A saved match for the chosen mode's slot sends the player to continueMenu first.
                if (GameApp.hasSavedMatch(selectedMode)) {
                    push(continueMenu);
                } else
                    push(skillMenu);
            }
            if (clickedItem == multiplayerItem) {
                MatchSettings.againstComputer =
                    0;
                GameMenu.gameMode =
                	0;
                selectedMode =
                	2;
                MatchSettings.p_3 = 0;
                if (GameApp.hasSavedMatch(selectedMode)) {
                    push(continueMenu);
                } else
                   push(gameSelectMenu);
            }
            if (clickedItem == leagueItem) {
                GameMenu.gameMode =
                    1;
                selectedMode =
                	0;
                if (GameApp.hasSavedMatch(selectedMode)) {
                    push(continueMenu);
                } else {
                    LeagueScreen.startLeague();
                    push(leagueLevelMenu);
                }
            }
        }
        // Number of reds selection menu
        if (menu == gameSelectMenu) {
            // Choice 1, 2 or 3 matches the 6, 10 and 15 reds captions; MatchSettings.n becomes 0
            // in every branch.
            if (clickedItem == fastItem) {
                MatchSettings.n =
                    0;
                Match.redsChoice =
                	1;
            } else if (clickedItem == mediumItem) {
                MatchSettings
                    .n =
                    0;
                Match.redsChoice =
                	2;
            } else if (clickedItem == properItem) {
                MatchSettings
                    .n =
                    0;
                Match.redsChoice =
                	3;
            }

            // Both player choices are cleared so that the versus screen starts a fresh pick.
            VersusScreen.player2Chosen = false;
            VersusScreen.player1Chosen = false;
            push(versusScreen);
        }
        if (menu == continueMenu) {
            if (clickedItem == resumeItem) {
				resumeSavedGame();
            } else if (clickedItem == restartItem) {
                // On confirmation command 4 deletes the save for this mode and reopens that mode's
                // first settings menu.
                showMessage(
                    "STARTING A NEW GAME WILL END PREVIOUS GAME, ARE YOU SURE?",
                    4, 
                    3, true);
            }
        }
        if (menu == leagueLevelMenu)
            for (int i = 0; i < 3; i++)
                if (clickedItem == leagueLevelItems[i]
                    && !leagueLevelItems[i].hidden) {
                    // The league is restarted before the level is set, and the level is the index
                    // of the item chosen.
                    LeagueScreen.startLeague();
                    LeagueScreen.level = i;
                    push(leagueScreen);
                }
    }

    /**
     * Loads the save in the slot chosen by selectedMode and then works out which screen to show.
     */
    private void resumeSavedGame() {
        // In league mode LeagueScreen.startLeague() runs before the saved game is resumed, as it
        // does on the other league entry paths.
        if (gameMode == 1) {
            LeagueScreen.startLeague();
        }
        
        GameApp.loadSavedMatch(selectedMode);
        if (gameMode == 1) {
            // A league in progress resumes at the league screen or goes straight into play;
            // otherwise the level screen is shown first.
            if (LeagueScreen.underWay) {
                if (MatchSettings.leagueMatchPending)
					push(leagueScreen);
				else {
					GameApp.setStage(2);
				}
			} else {
				// Go directly to difficulty level screen
				push(leagueLevelMenu);
			}
		} else
		{
			// When a non-league save has no match under way, nothing is pushed and the continue
			// menu stays on screen.
			if (Match.isUnderWay())
			{
				GameApp.setStage(2);
			}
		}
	}

	/**
	 * Scrolling happens only when the text is taller than the screen; keysHeld bit 1 scrolls one
	 * way and bit 8 the other, by a step scaled by frame time and MainCanvas.scale, and the marker
	 * receives the negated offset.
	 */
	private void scrollText(TextScreen screen) {
		if (screen.text.textBounds.height > screen.bounds.height) {
            int step = FixedPoint.multiply(Application.frameSeconds,
                FixedPoint.multiply(8388608, MainCanvas.scale));
			if ((MainCanvas.keysHeld & 1) != 0) {
			    screen.text.scrollBy(step);
			} else if ((MainCanvas.keysHeld & 8) != 0) {
			    screen.text.scrollBy(-step);
			}
            screen.scrollMarker.setScrolled(-screen.text.scroll);
        }
    }
    
    /**
     * Per-frame work: the superclass update, the prompt blink timer, the bar scroll offset and key
     * or automatic text scrolling.
     */
    public final void update() {

        super.update();

        // blinkTimer cycles through 0 to 1000 ms and paintScreen shows the prompt above 500, so
        // the prompt is visible for about half of each second.
        blinkTimer += Application.frameMillis;
        if (blinkTimer > 1000) {
            blinkTimer -= 1000;
        }

        // Application.frameSeconds is scaled by 80 each frame, so the bar scroll speed follows the
        // frame step rather than the frame count.
        scrollOffset += Application.frameSeconds * 80;
        short imageWidth = barImage.getFrameWidth(3);
        // The same wrap step is added while the offset is negative, so the result lands between 0
        // and the frame width; with a 20 pixel frame the limit is 20 << 16 = 1310720.
        while (scrollOffset < 0)
            scrollOffset += (imageWidth << 16) + 1;
        // Wraps scrollOffset into the range 0 to imageWidth in 16.16 fixed point.
        while (scrollOffset > imageWidth << 16) {
            scrollOffset -= (imageWidth << 16) + 1;
        }
        
        // Ordinary text screens scroll themselves; the league screen scrolls its inner
        // LeagueScreen.textScreen.
        if (currentScreen instanceof TextScreen)
			scrollText((TextScreen) currentScreen);
		if (currentScreen == leagueScreen)
				scrollText(LeagueScreen.textScreen);
        if (currentScreen == creditsScreen) {
            // scrollBy returns false once the credits have scrolled to the end, and that ends the
            // credits and clears the completed-game flag.
            if (!creditsScreen.scrollBy(-FixedPoint.multiply(Application.frameSeconds,
                FixedPoint.multiply(2097152, MainCanvas.scale)))) {
                // The credits have finished scrolling
                back();
                gameCompleted = false;
            }
        }
    }

    /**
     * Handles menu commands.
     */
    public final void handleCommand(int id) {
        switch (id) {
            case 2:
                Application.quit();
                break;
            case 3:
                break;
            case 4:
                // newMenu stays null if selectedMode is -1.
                Menu newMenu = null;
                switch (selectedMode) {
                    case 0:
                        newMenu = leagueLevelMenu;
                        break;
                    case 1:
                        newMenu = skillMenu;
                        break;
                    case 2:
                        newMenu = gameSelectMenu;
                        break;
                }

                // The game and league are reset and the slot's save is deleted before the screen
                // changes.
                resetGame();
                LeagueScreen.startLeague();

                GameApp.deleteSavedMatch(selectedMode);
                // goBack is called before nextScreen is set, so the menu assigned next takes effect
                // after the confirmation screen is left.
                goBack();

                nextScreen = newMenu;
                showNext();
                break;
            case 5:
                resetMenuState();
                break;
            case 10:
                back();
                break;
            case 11:
                startNewGame();
                break;
            case 12:
                GameApp.toMenus();
                break;
            // Command 17 sets resetRequested before calling Application.storeSettings(), so that
            // call sees the flag set; command 18 clears it and only resets the menu.
            case 17:
                resetRequested = true;
                Application.storeSettings();
                resetMenuState();
                break;
            case 18:
                resetRequested = false;
                resetMenuState();
                break;
            case 19:
                VersusScreen.player1Chosen = false;
                VersusScreen.player2Chosen = false;
                // Both player choices are cleared before returning to the menus with the versus
                // screen.
                GameApp.toMenus(versusScreen);
                break;
            case 23:
                GameApp.setStage(2);
				// Command 23 resumes play like 24 but also sets the player's control mode to 0 and
				// clears Match.h_2.
				Match.player.setControlMode(0);
				Match.h_2 = false;
                break;
            case 24:
                GameApp.setStage(2);
                break;
            case 25:
                // After a successful open only mode 1 quits; a failed open shows the operator
                // message if there is one, and an exception quits the application through command
                // 2.
                try {
                    System.out.println("Attempting to connect to: " + operatorUrl);
                    if (openUrl(operatorUrl))
                    {
                        if (operatorMode == 1)
                        {
                            System.out.println("Connected OK, quitting...");
                            handleCommand(2);
                        }
                    }
                    else
                        if (operatorMessage != null && operatorMessage.length() > 0)
                        {
                            System.out.println("Failed to connect, showing error message...");
                            showOperatorMessage(false);
                        }
                } catch (Exception e) {
                    System.out.println("Exception reading app property: "  + e);
                    handleCommand(2);
                }
                break;
            case 26:
                resetMenuState();
                break;
        }
    }

    /**
     * While a background is loaded the prompt keeps blinking; once background is null the menus
     * are entered.
     */
    public final void updateLoading() {
        if (background != null) {
            blinkTimer += Application.frameMillis;
            if (blinkTimer > 1000) {
                blinkTimer -= 1000;
            }
        } else {
            GameApp.toMenus();
        }
    }

    /**
     * Nothing is drawn while the menu is hidden or paused by the host.
     */
    public final void paintScreen(Graphics g) {

        if (!shown
            || Application.pausedByHost)
            return;

        // Stage 1 draws the menus. The background image is drawn if one is loaded, otherwise the
        // screen is filled with backgroundColour.
        if (GameApp.stage == 1
            && barImage != null) {

            if (background != null) {
                g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
            } else {
                g.setColor(backgroundColour);
                g.fillRect(0, 0, MainCanvas.width, MainCanvas.height);
            }
            
            // The title is drawn over every menu and over the listed text screens; other screens,
            // such as the league and versus screens, are drawn without it.
            if (currentScreen instanceof Menu
                || currentScreen == aboutScreen
                || currentScreen == controlsScreen 
                || currentScreen == hiscoreLayout ||
                currentScreen == messageScreen || currentScreen == howToPlayScreen || currentScreen == gameRulesScreen || currentScreen == creditsScreen) {
                titleImage
                    .drawFrame(
                        g, 0, (MainCanvas.width - titleImage.getFrameWidth(0))
                            >> 1, 2);
                if (currentScreen instanceof Menu)
                    paintMenuItems(g, (Menu) currentScreen);
            }
            
            super.paintScreen(g);
            
            paintSoftKeys(g);
        } else if (GameApp.stage == 0) {
            super.paintScreen(g);
            // The prompt is centred horizontally at a y scaled from 290.
            if (blinkTimer > 500) {
                String prompt = "PRESS ANY KEY";
                short width = secondaryFont.width(prompt);
                secondaryFont.draw(g, prompt, (MainCanvas.width - width) / 2,
                    MainCanvas.scaleY( 290 ), MainCanvas.textAnchor);
            }
        }
    }

    /**
     * The parameters are frame indices: frame bottom is drawn twice, at the offset and one width
     * to its left, so the tile has no gap as it scrolls, and frame top is drawn fixed at x 0 over
     * it. With scrollOffset at 5 << 16 and a 20 pixel frame the copies land at 5 and -15.
     */
    private void paintMarker(Graphics g, int top,
        int bottom, int markerY) {
        // Shifting a negative value would round toward minus infinity, so the sign is removed
        // first; update keeps the offset non-negative anyway.
        int trueOffset = scrollOffset < 0 ? -(-scrollOffset >> 16) : scrollOffset >> 16;
        short imageWidth = barImage.getFrameWidth( bottom );
        barImage.drawFrame(g, bottom, trueOffset, markerY);
        barImage.drawFrame(g, bottom, trueOffset - imageWidth,
            markerY);
        barImage.drawFrame(g, top, 0, markerY);
     }
    
    /**
     * Draws the header marker, the in-game bars, the separators and the highlight bar; the text
     * itself is left to the superclass paint.
     */
    public final void paintMenuItems(Graphics g,
        Menu menu) {
        Vector items = menu.items;
        int halfLineWidth = MainCanvas.scaleX(16);
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            // Hidden items get no bar and no separator.
            if (item.hidden)
                continue;
            // Only the first item gets the scrolling marker, and only when its selectable flag is
            // false; other items get a plain bar only in the Match.inGameMenu menu.
            if (i == 0 && !item.selectable)
                paintMarker(g, 2, 3, item.bounds.y
                    - (barImage.getFrameHeight(0) - item.bounds.height) / 2);
            else if (menu == Match.inGameMenu)
                barImage.drawFrame(g, 0, 0, item.bounds.y
                    - (barImage.getFrameHeight(0) - item.bounds.height) / 2);
            MenuItem nextItem;
            // A separator is drawn only between two adjacent items that both have selectable set,
            // the next item is not hidden, and the current item is not the last.
            if (!item.selectable || i >= items.size() - 1
                || !(nextItem = (MenuItem) items.elementAt(i + 1)).selectable
                || nextItem.hidden)
                continue;
            // Separator line between two adjacent items
            int lineY = item.bounds.y + item.bounds.height + nextItem.bounds.y >> 1;
            // Once ImageStrip.clipNarrowed is set, the clip is widened to twice the screen size
            // before drawing lines and the flag is cleared, so this happens once per setting.
            if (ImageStrip.clipNarrowed) {
                g.setClip(0, 0, MainCanvas.width * 2, MainCanvas.height * 2);
                ImageStrip.clipNarrowed = false;
            }
            // The separator spans MainCanvas.scaleX(16) pixels either side of the item's horizontal
            // centre.
            int x1 = item.bounds.x + (item.bounds.width >> 1) - halfLineWidth;
            int x2 = item.bounds.x + (item.bounds.width >> 1) + halfLineWidth;
            // A white line with a black line below it gives a two-pixel separator.
            g.setColor(0xffffff);
            g.drawLine( x1, lineY + 1, x2, lineY + 1 );
            g.setColor(0x000000);
            g.drawLine( x1, lineY + 2, x2, lineY + 2 );
        }
        // The loop body does not use i, so the bar for the item at index menu.marked is drawn
        // items.size() times at the same place; marked must be a valid index here or elementAt
        // throws.
        for (int i = 0; i < items.size(); i++) {
            MenuItem marked = (MenuItem) items.elementAt(menu.marked);
            barImage.drawFrame(g, 1, 0, marked.bounds.y
                - (barImage.getFrameHeight(0) - marked.bounds.height) / 2);
        }
    }

    /**
     * stickFrame is 2 for menus other than optionsMenu and 3 for text taller than its screen;
     * SELECT is drawn only when the stick frame is -1 or 2, so scrollable text never shows SELECT.
     */
    public final void paintSoftKeys(Graphics g) {
        int stickFrame = -1;
        int buttonY = MainCanvas.height
            - buttonImage.getFrameHeight(0);
        if (currentScreen instanceof Menu) {
            if (currentScreen != optionsMenu)
                stickFrame = 2;
        }
        if (currentScreen != null
            && (currentScreen instanceof TextScreen 
                || currentScreen == leagueScreen)) {
            TextScreen screen = currentScreen != leagueScreen ? (TextScreen) currentScreen
                : LeagueScreen.textScreen;
            if (screen.text.textBounds.height > screen.bounds.height)
                stickFrame = 3;
        }
        // The message box shows YES and NO when noCommand is set, otherwise OK alone.
        if (currentScreen == messageBox) {
            paintMarker(g, 2, 3, softKeyY);
            if (noCommand == -1)
                paintSoftKey(g, 0, "OK", buttonY, 0, 0);
            else {
                paintSoftKey(g, 0, "YES", buttonY, 0, 0);
                paintSoftKey(g, 1, "NO", buttonY, 0, 1);
            }
        } else if (currentScreen == leagueScreen) {
            paintMarker(g, 2, 3, softKeyY);
            // softKeys 4 makes the league screen show YES and NO; otherwise bits 2 and 1 choose OK
            // and BACK.
            if (softKeys == 4) {
                paintSoftKey(g, 0, "YES", buttonY, 0, 0);
                paintSoftKey(g, 1, "NO", buttonY, 0, 1);
            } else {
                if ((softKeys & 2) != 0)
                    paintSoftKey(g, 0, "OK", buttonY, 0, 0);
                if ((softKeys & 1) != 0)
                    paintSoftKey(g, 1, "BACK", buttonY, 0, 2);
            }
        } else if (currentScreen == messageScreen) {
            paintMarker(g, 2, 3, softKeyY);
            paintSoftKey(g, 0, "OK", buttonY, 0, 0);
        } else if (gameCompleted
            && currentScreen == confirmMenu) {
            paintMarker(g, 2, 3, softKeyY);
            paintSoftKey(g, 0, "OK", buttonY, 0, 0);
            paintSoftKey(g, 1, "CANCEL", buttonY, 0,
                2);
        } else {
            // The bar is drawn behind the keys whenever either key bit is set.
            if ((softKeys & 3) != 0)
                paintMarker(g, 2, 3, softKeyY);
            if ((softKeys & 1) != 0)
                paintSoftKey(g, 1, "BACK", buttonY, 0,
                    2);
            if ((softKeys & 2) != 0
                && (stickFrame == -1 || stickFrame == 2)) {
                paintSoftKey(g, 0, gameCompleted ? "OK" : "SELECT", buttonY, 0, 0);
            }
        }
        // Paint the stick hint between the soft keys
        if (stickFrame != -1 && stickImage != null) {
            stickImage
                .drawFrame( g, stickFrame, (MainCanvas.width - stickImage
                    .getFrameWidth( stickFrame )) / 2,
                    softKeyY
                        + (barImage.getFrameHeight( 0 ) - stickImage
                            .getFrameHeight( stickFrame )) / 2 );
        }
    }

    /**
     * Writes every bestScores entry and then soundEnabled; loadState must read them in the same
     * order, and a write failure is only printed.
     */
    public final void saveState(DataOutputStream dos) {
        try {
            for (int i = 0; i < bestScores.length; i++)
                dos.writeInt(bestScores[i]);
            dos.writeBoolean(soundEnabled);
           
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A read failure is printed and not rethrown: entries read before it keep their new values and
     * the rest, including soundEnabled, keep their earlier values.
     */
    public final void loadState(DataInputStream dis)
        throws IOException {
        try {
            for (int i = 0; i < bestScores.length; i++)
                bestScores[i] = dis.readInt();
            soundEnabled = dis.readBoolean();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
