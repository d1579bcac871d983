package unnamed;

import com.slg.j2me.game.GameApp;
import com.slg.j2me.lib.sys.Application;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;

public final class GameMenu extends s {

    /**
     * The field for the single instance of this class.
     */
    public static GameMenu instance;

    public static int selectedIndex = 0;

    /**
     * 1 while a league is being played, otherwise 0.
     */
    public static int gameMode = 0;

    public static int selectedMode = -1;

    public static boolean resetRequested = false;

    public String[] separators = { "/", "?", "." };

    public static boolean soundEnabled = true;

    public static a gameScreen;

    public static z gameplayScreen;

    public static h mainMenu = new h();

    public static h leagueMenu = new h();

    private static h optionsMenu = new h();

    public static h helpMenu = new h();

    public static h gameMenu = new h();

    public static ad operatorItem = new ad(true);

    public static int operatorMode = 0;

    public static String operatorUrl = null;

    public static String operatorPrompt = null;

    public static String operatorLogo = null;

    public static String operatorMessage = null;

    public static String operatorMenu = null;

    /**
     * Index 1 works as the league progress limit: setupLevelMenu and setupLeagueMenu hide levels
     * above its value.
     */
    public static int[] bestScores = new int[] { a.a_11.length, 1 };

    public static h gameModeMenu = new h();

    public static h gameSelectMenu = new h();

    public static h skillMenu = new h();

    public static h confirmMenu = new h();

    public static h spareMenu = new h();

    public static h auxMenu = new h();

    /**
     * A layout used for setting up the hiscore menu.
     */
    public static q hiscoreLayout = new q(2);

    public static q hiscoreFooter = new q(1);

    private static aj hiscoreTable = new aj();

    private static aj hiscoreLeft = new aj();

    private static aj hiscoreRight = new aj();

    private static aj hiscoreMiddle = new aj();

    private static g controlsScreen = new g();

    private static g howToPlayScreen = new g();

    private static g gameRulesScreen = new g();

    private static g aboutScreen = new g();

    public static g messageScreen = new g();

    public static aj creditsScreen = new aj();

    public static c barImage;

    public static c stickImage;

    public static c titleImage;

    public static c versusImage;

    public static c leftTriImage;

    public static c rightTriImage;

    public static ad startItem = new ad(true);

    private static ad optionsItem = new ad(optionsMenu);

    private static ad helpItem = new ad(helpMenu);

    private static ad quitItem = new ad(true);

    public static ad gameModeItem = new ad(false);

    public static ad gameLevelItem = new ad(false);

    public static ad quickMatchItem = new ad(true);

    public static ad leagueItem = new ad(true);

    public static ad multiplayerItem = new ad(true);

    public static ad gameSelectItem = new ad(false);

    public static ad fastItem = new ad(true);

    public static ad mediumItem = new ad(true);

    public static ad properItem = new ad(true);
    
    public static ad[] skillItems = new ad[3];

    public static h leagueLevelMenu = new h();

    public static ad leagueLevelItem2 = new ad(false);

    public static ad[] leagueLevelItems = new ad[3];

    public static ad continueItem = new ad(false);

    public static ad resumeItem = new ad(true);

    public static ad restartItem = new ad(true);

    public static ad recordsItem = new ad(leagueMenu);

    public static ad recordsHeader = new ad(false);

    public static ad hiscoresItem = new ad(true);

    public static ad hiscoresHeader = new ad(false);

    public static ad[] hiscoreItems = new ad[1];

    private static ad optionsHeader = new ad(false);

    private static ad helpHeader = new ad(false);

    private static ad controlsItem = new ad(
        controlsScreen);

    private static ad howToPlayItem = new ad(
        howToPlayScreen);

    private static ad gameRulesItem = new ad(
        gameRulesScreen);

    /**
     * The credits item.
     */
    private static ad creditsItem = new ad(
        creditsScreen);

    /**
     * The about item.
     */
    private static ad aboutItem = new ad(
        aboutScreen);

    public static i menuAnim;

    public static i menuBarsAnim;

    public static short softKeyY;
    
    public static short menuX;

    public static short menuHeight;

    /**
     * The scroll offset of the menu bar graphic (in 16.16 fixed point).
     */
    private static int scrollOffset = 0;

    /**
     * Millisecond counter used to blink the "PRESS ANY KEY" prompt.
     */
    private static int blinkTimer = 0;

    public GameMenu() {
        instance = this;
    }

    /**
     * Starts a new game with the chosen settings.
     */
    public final void startNewGame() {
        // Outside league mode, state from any previous game is cleared and ak.a_7 and ak.b are
        // turned off.
        if (gameMode != 1) {
            z.a();
            ak.a_7 = false;
            ak.b = false;
        }
        GameApp.a_8.k();
        ak.i(ak.a_8);
        GameApp.a(2);
    }

    public final void loadMenuImages() {

        i smallAnim = new i(
            "/display-small.is.anim", false, true, true);
        b_3 = new d(smallAnim,
            "display-small");
        i numberAnim = new i(
            "/gamefont.is.anim", false, true, true);
        b_3.d = -1;
        b_3.e = 1;
        // Falls back to the small font when the gamefont frame is missing, so a_10 is never left
        // null.
        if (numberAnim.a_3("gamefont") != null) {
            a_10 = new d(numberAnim, "gamefont");
            a_10.d = 0;
            a_10.e = 0;
        } else
            // If for some reason the larger font is not available, let's at
            // least have the small one instead
            a_10 = b_3;
        a_10.a_5 = 0;
        b_3.a_5 = 0;

        // Create secondary menu font
        c_4 = new d(b_3);
        c_4.a_5 = -1;

        // Load and create the other UI elements
        menuBarsAnim = new i("/menubars.is.anim", false, true, false);
        barImage = menuBarsAnim.a_3("bar");
        versusImage = menuBarsAnim.a_3("versus-screen");

        titleImage = c.a_4("/menu-title_00.png");
        
        menuAnim = new i("/menu.is.anim", false, true, false);
        g_2 = menuAnim.a_3("button");
        h_2 = menuAnim.a_3("button-icon");
        stickImage = menuAnim.a_3("stick");
        leftTriImage = menuAnim.a_3("left-tri");
        rightTriImage = menuAnim.a_3("right-tri");
        
        Application.j();
        
        a("/slglogo.png");
        
        super.g = g_2.d(0);
        
        // The menu area starts 2 pixels below the title image and ends 4 pixels into the soft-key
        // button height, so it overlaps the button bar slightly.
        mainMenu.a_2.b = (short) (titleImage.d(0) + 2);
        mainMenu.a_2.d = (short) (y.k - mainMenu.a_2.b - super.g + 4);
        menuX = mainMenu.a_2.b;
        menuHeight = mainMenu.a_2.d;
        
        gameRulesScreen.a_2.b = howToPlayScreen.a_2.b = controlsScreen.a_2.b = aboutScreen.a_2.b = optionsMenu.a_2.b = helpMenu.a_2.b = menuX;
        gameRulesScreen.a_2.d = howToPlayScreen.a_2.d = controlsScreen.a_2.d = aboutScreen.a_2.d = optionsMenu.a_2.d = helpMenu.a_2.d = menuHeight;
        gameSelectMenu.a_2.b = gameModeMenu.a_2.b = gameMenu.a_2.b = menuX;
        gameSelectMenu.a_2.d = gameModeMenu.a_2.d = gameMenu.a_2.d = menuHeight;
        leagueMenu.a_2.b = confirmMenu.a_2.b = spareMenu.a_2.b = menuX;
        leagueMenu.a_2.d = confirmMenu.a_2.d = spareMenu.a_2.d = menuHeight;
        messageScreen.a_2.b = menuX;
        messageScreen.a_2.d = menuHeight;
        hiscoreLayout.a_2.b = auxMenu.a_2.b = menuX;
        hiscoreLayout.a_2.d = auxMenu.a_2.d = menuHeight;
        leagueLevelMenu.a_2.b = menuX;
        leagueLevelMenu.a_2.d = menuHeight;
        skillMenu.a_2.b = menuX;
        skillMenu.a_2.d = menuHeight;
        creditsScreen.a_2.b = menuX;
        creditsScreen.a_2.d = menuHeight;
        
        // The soft-key bar is centred vertically within the button at the bottom of the screen.
        softKeyY = (short) (y.k - g_2.d(0) + (g_2
            .d(0) - barImage.d(0)) / 2);

        gameScreen = new a();
        try {
            gameplayScreen = new z();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        for (int i = 0; i < 1; i++)
            hiscoreItems[i] = new ad(true);

        for (int i = 0; i < 3; i++) {
            skillItems[i] = new ad(true);
            leagueLevelItems[i] = new ad(true);
        }
        
        hiscoreTable.a_4 = 3;
        hiscoreTable.b_2 = a_10.a();
        hiscoreTable.a(a_10, "HISCORES\nDUMMY");
        hiscoreTable.e();

        // Set up menu layout
        hiscoreLayout.a(hiscoreTable, a_10
            .a() * 4);
        // The footer takes the screen height that is left after the four-line table and the
        // soft-key area.
        hiscoreLayout.a(hiscoreFooter, y.k - super.g + 4 - a_10
            .a() * 4);
        
        // Set up menu footer layout
        hiscoreMiddle.a_4 = 3;
        hiscoreRight.a_4 = 3;
        hiscoreLeft.a_4 = 3;
        hiscoreTable.a_4 = 3;

        // The footer columns split the width 1/2, 1/4, 1/4.
        hiscoreFooter.a(hiscoreLeft, y.j / 2);
        hiscoreFooter.a(hiscoreMiddle, y.j / 4);
        hiscoreFooter.a(hiscoreRight, y.j / 4);
        
        setupMenuLabels();

        // root menu
        mainMenu.a(startItem);
        mainMenu.a(helpItem);
        mainMenu.a(aboutItem);
        mainMenu.a(quitItem);

        // select menu mode
        gameModeMenu.a(gameModeItem);
        gameModeMenu.a(quickMatchItem);
        gameModeMenu.a(leagueItem);
        gameModeMenu.a(multiplayerItem);

        // continue game menu
        gameMenu.a(continueItem);
        gameMenu.a(resumeItem);
        gameMenu.a(restartItem);

        // select computer-controlled player
        skillMenu.a(gameLevelItem);
        for (int i = 0; i < 3; i++)
            skillMenu.a(skillItems[i]);

        // select number of reds
        gameSelectMenu.a(gameSelectItem);
        gameSelectMenu.a(fastItem);
        gameSelectMenu.a(mediumItem);
        gameSelectMenu.a(properItem);

        leagueLevelMenu.a(leagueLevelItem2);
        for (int i = 0; i < 3; i++)
            leagueLevelMenu.a(leagueLevelItems[i]);

        // league statistics menu
        leagueMenu.a(recordsHeader);
        leagueMenu.a(hiscoresItem);

        optionsMenu.a(optionsHeader);

        // help menus

        helpMenu.a(helpHeader);
        helpMenu.a(controlsItem);
        helpMenu.a(howToPlayItem);
        
        // If operator setup fails, the credits item is still added; it stays after any operator
        // item in the help menu.
        try {
        	setupGetMoreGames2();
        } catch (Exception ex) {
            System.out.println("Exception in setupGetMoreGames()");
        }
        helpMenu.a(creditsItem);
    }

    private void setupGetMoreGames2() {
        String s = Application.inst
            .getAppProperty("Operator-Mode");
        if (s != null) {
            // The first matching digit wins, checked in the order 0, 1, 2, 3; a value holding none
            // of these leaves operatorMode as it was.
            if (s.indexOf("0") != -1)
                operatorMode = 0;
            else if (s.indexOf("1") != -1)
                operatorMode = 1;
            else if (s.indexOf("2") != -1)
                operatorMode = 2;
            else if (s.indexOf("3") != -1)
                operatorMode = 3;
        }
        if (operatorMode != 0) {
            readOperatorProperties();
            operatorLogo = getLocalizedProperty("Operator-Logo");
            // In mode 3 the logo image is loaded from the JAR; if loading leaves a_9 null, the
            // logo name is cleared so later code treats it as absent.
            if (operatorMode == 3) {
                Application.j();
                a("/" + operatorLogo);
                if (a_9 == null)
                    operatorLogo = null;
            }
            // Modes 1 and 2 need both a non-empty menu label and a non-empty URL. Without them the
            // item is not added and the mode drops to 0, turning the feature off.
            if (operatorMode == 2
                || operatorMode == 1)
                if (operatorMenu != null && operatorUrl != null
                    && operatorMenu.length() > 0
                    && operatorUrl.length() > 0) {
                    operatorItem.a_3 = new f(
                        b_3, operatorMenu);
                    helpMenu.a(operatorItem);
                } else {
                    System.out
                        .println("GetMoreGames: error reading Operator-Menu or Operator-URL from JAD");
                    operatorMode = 0;
                }
        }
        // Reached both when the JAD turns the feature off and when the mode was reset above for
        // missing properties.
        if (operatorMode == 0) {
            System.out.println("GetMoreGames: disabled from JAD");
            System.out.println("Operator-Mode=" + s);
            System.out.println("Operator-URL=" + operatorUrl);
            System.out.println("Operator-Prompt=" + operatorPrompt);
            System.out.println("Operator-Logo=" + operatorLogo);
            System.out.println("Operator-Message=" + operatorMessage);
            System.out.println("Operator-Menu=" + operatorMenu);
        }
    }

    /**
     * Returns the lowest index after start of any string in separators, or -1 if none follows.
     */
    private int findSeparator(String str, int start) {
        int index = -1;
        for (int i = 0; i < separators.length; i++) {
            // Searches from start + 1, so a separator sitting exactly at start is never returned
            // again; this keeps the outer scan moving forward.
            int j = str.indexOf(separators[i], start + 1);
            // Keeps the smallest hit across all separators; -1 stands for "not found yet".
            if (j != -1 && (j < index || index == -1))
                index = j;
        }
        return index;
    }

    private String decodeUnicodeEscapes(String str)
    {
        int i = 0;
        int l = str.length();
        StringBuffer stringbuffer = new StringBuffer();
        while (i < l)
        {
            char c = str.charAt(i);
            // i + 6 <= l makes sure the four hex digits are inside the string before substring is
            // called.
            if (c == '\\' && i + 6 <= l && str.charAt(i + 1) == 'u')
            {
                // Throws NumberFormatException if the four characters are not hex;
                // setupGetMoreGames2 is called inside a try that catches this.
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
     * Looks up the JAD property with the "-en" suffix first, then "-gn", then with no suffix, and
     * decodes escapes in the first one found. Returns null if none is set.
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
        // The label is rebuilt only if the item already has one, so a later call refreshes the
        // text without giving an item a caption it never had.
        if (operatorItem.a_3 != null)
            operatorItem.a_3 = new f(
                b_3, operatorMenu);
    }

    /**
     * Builds a message that ends with the URL in upper case, broken after separators so each line
     * fits within the screen width minus y.b(16).
     */
    private void showOperatorMessage(boolean gotoMain) {
        int rc = -1;
        int sc = 0;
        String text = "";
        String remain = operatorUrl.toUpperCase();
        // Break the URL at separators so that each line fits the screen width
        while (remain != null) {
            rc = -1;
            sc = findSeparator(remain, 0);
            // Moves forward through separators while the text up to the next one still fits,
            // leaving rc at the last break point that fits.
            while (sc != -1
                && b_3
                    .a(remain.substring(0, sc)) < y.j
                    - y.b(16)) {
                rc = sc;
                sc = findSeparator(remain, sc);
            }
            // Breaks only if some break point fits and the rest does not fit as a whole; otherwise
            // the remainder is taken in full, which also ends the loop.
            if (rc != -1
                && b_3.a(remain) > y.j
                    - y.b(16)) {
                // The separator stays at the end of the line, then a space is added so the text
                // renderer can wrap there.
                text = text + remain.substring(0, rc + 1)
                    + " ";
                remain = remain.substring(rc + 1, remain
                    .length());
            } else {
                text = text + remain;
                remain = null;
            }
        }
        // Command 26 goes back to the main menu when the message is closed; command 3 does
        // nothing.
        a(operatorMessage + "\n\n" + text,
            gotoMain ? 26 : 3,
            -1, true);
    }

    /**
     * Returns true only if platformRequest returned without an exception; any exception is printed
     * and reported as false.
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

    public final void setupMenuLabels() {
        continueItem.a_3 = new f(b_3,
            "CONTINUE");
        resumeItem.a_3 = new f(b_3,
            "CONTINUE");
        restartItem.a_3 = new f(b_3, "RESTART");
        startItem.a_3 = new f(b_3, "START");
        recordsItem.a_3 = new f(b_3, "RECORDS");
        optionsItem.a_3 = new f(b_3, "OPTIONS");
        helpItem.a_3 = new f(b_3, "HELP");
        quitItem.a_3 = new f(b_3, "QUIT");
        // Re-read here so operator texts are refreshed whenever the labels are rebuilt.
        readOperatorProperties();
        gameModeItem.a_3 = new f(a_10,
            "GAME MODE");
        quickMatchItem.a_3 = new f(b_3,
            "QUICK MATCH");
        leagueItem.a_3 = new f(b_3, "LEAGUE");
        multiplayerItem.a_3 = new f(b_3,
            "MULTIPLAYER");
        gameSelectItem.a_3 = new f(a_10,
            "GAME SELECT");
        fastItem.a_3 = new f(b_3,
            "FAST: 6 REDS");
        mediumItem.a_3 = new f(b_3,
            "MEDIUM: 10 REDS");
        properItem.a_3 = new f(b_3,
            "PROPER: 15 REDS");
        gameLevelItem.a_3 = new f(a_10,
            "GAME LEVEL");
        leagueLevelItem2.a_3 = new f(a_10,
            "LEAGUE LEVEL");

        // The hiscores item uses the secondary menu font.
        hiscoresItem.a_3 = new f(c_4,
            "HISCORES");
        recordsHeader.a_3 = new f(a_10,
            "RECORDS");
        hiscoresHeader.a_3 = new f(a_10,
            "HISCORES");
        for (int i = 0; i < 1; i++)
            hiscoreItems[i].a_3 = new f(
                b_3, getHiscoreLabel(i));
        optionsHeader.a_3 = new f(a_10,
            "OPTIONS");
        helpHeader.a_3 = new f(a_10, "HELP");
        controlsItem.a_3 = new f(b_3,
            "CONTROLS");
        aboutItem.a_3 = new f(b_3, "ABOUT");

        controlsScreen.a.a_4 = 1;
        messageScreen.a.a_4 = 1;

        howToPlayScreen.a.a_4 = 1;
        gameRulesScreen.a.a_4 = 1;
        
        howToPlayItem.a_3 = new f(b_3,
            "HOW TO PLAY");
        gameRulesItem.a_3 = new f(b_3,
            "GAME RULES");
        creditsItem.a_3 = new f(b_3,
            "CREDITS");

        creditsScreen.a_4 = 1;
        aboutScreen.a.a_4 = 1;
    }

    /**
     * When the confirm menu is shown in the c_3 state, Back runs command 20 rather than the normal
     * back handling.
     */
    public final boolean goBack() {

        if (c_3 && a_8 == confirmMenu) {
            handleCommand(20);
            return true;
        }
        return super.goBack();
    }

    public final void setupAboutText() {
        aboutScreen.a.a();
        aboutScreen.a.a(a_10, "\nABOUT\n");
        aboutScreen.a.a(b_3, "\nPREMIER LEAGUE SNOOKER\nV" + 
        	Application.inst.getAppProperty("MIDlet-Version") + "\n\n\n");
        aboutScreen.a.a(b_3, "PUBLISHED BY BLUE HARBOUR PUBLISHING. DEVELOPED BY NORTHWIND STUDIOS.\n\n");
        aboutScreen.a.a(b_3, "WWW.NORTHWINDSTUDIOS.EXAMPLE\n\nWWW.BLUEHARBOUR.EXAMPLE\n\n\n\n");
        aboutScreen.a.a(b_3, "ALL RIGHTS RESERVED. PREMIER LEAGUE SNOOKER TOURNAMENT NAME, LOGOS AND TRADEMARKS USED UNDER LICENCE FROM GREYSTONE EVENTS.\n\n");
        aboutScreen.a.a(b_3, "ALL OTHER TRADEMARKS, LOGOS AND COPYRIGHTS ARE PROPERTY OF THEIR RESPECTIVE OWNERS.\n\n\n");
    }
    
    public final void setupControlsText() {
        controlsScreen.a.a();
        controlsScreen.a.a(a_10, "\nCONTROLS\n");
        controlsScreen.a.a(b_3, "\n\nTOP DOWN VIEW MODE\n===============\n\nSCROLL TABLE UP:\nLEFT OR 4\n\nSCROLL TABLE DOWN:\nRIGHT OR 6\n\nSWITCH TO SHOOT MODE:\nFIRE, 5 OR LEFT SOFT KEY\n\nGAME MENU:\nRIGHT SOFT KEY\n \n\n");
        controlsScreen.a.a(b_3, "\n\nAIM/SPIN/POWER MODES\n================\n\nSWITCH TO VIEW MODE:\nLEFT SOFT KEY\n\nNEXT MODE:\nFIRE OR 5\n\nPREVIOUS MODE:\nRIGHT SOFT KEY\n\nAIM MODE\n======\n\nAIM CUE RIGHT:\nRIGHT OR 6\n\nAIM CUE LEFT:\nLEFT OR 4\n\nINCREASE AIMING SPEED:\nUP OR 2\n\nDECREASE AIMING SPEED:\nDOWN OR 8\n\nSPIN MODE\n=======\n\nCHANGE SPIN:\nNAVIGATION KEYS OR 2, 4, 6, AND 8\n\nPOWER MODE\n=========\n\nINCREASE POWER:\nUP OR 2\n\nDECREASE POWER:\nDOWN OR 8\n\nTAKE SHOT:\nFIRE OR 5\n \n\n");
    }
    
    public final void setupHowToPlayText() {
        howToPlayScreen.a.a();
        howToPlayScreen.a.a(a_10, "\nHOW TO PLAY\n\n");
        howToPlayScreen.a.a(b_3, "QUICK MATCH\n===========\n\nJUST GOT TIME FOR ONE QUICK GAME? PLAY A QUICK MATCH AS ANY PLAYER, AGAINST ANY PLAYER \n\n");
        howToPlayScreen.a.a(b_3, "LEAGUE\n===========\n\nIN THE PREMIER LEAGUE YOU WILL FIRST TAKE PART IN A ROUND ROBIN COMPETITION, PLAYING ALL OPPONENTS ONCE. AFTER YOU'VE PLAYED THESE MATCHES, THE FIRST FOUR PLAYERS IN THE LEAGUE GO INTO THE SEMI FINALS AND THEREAFTER THE FINAL.\n\n");
        howToPlayScreen.a.a(b_3, "MULTIPLAYER\n===========\n\nTAKE ON YOUR FRIENDS (OR ENEMIES) IN A HEAD TO HEAD SNOOKER MATCH. SIMPLY PASS THE PHONE BETWEEN TURNS.\n\n");
    }
    
    public final void setupCreditsText() {
        creditsScreen.a();
        creditsScreen.a(a_10, "\n\n\n\n\n\n\n\n\n\n\n");
        creditsScreen.a(a_10, "***\n\n");
        creditsScreen.a(a_10, "PREMIER LEAGUE\nSNOOKER");
        creditsScreen.a(a_10, "\n\n***\n\n");
        creditsScreen.a(b_3, "DEVELOPED BY NORTHWIND STUDIOS");
        creditsScreen.a(b_3, "\n\n\n***\n\n\n\n");
        if (c_3)
            creditsScreen.a(b_3, "WELL PLAYED! YOU HAVE COMPLETED PREMIER LEAGUE SNOOKER!\n\n\n\n\n");
        creditsScreen.a(a_10, "CREDITS\n\n\n\n");
        creditsScreen.a(b_3, "CODING\n\n");
        creditsScreen.a(a_10, "DAVID MORGAN\nPAUL REED\n\n\n\n");
        creditsScreen.a(b_3, "ART\n\n");
        creditsScreen.a(a_10, "SIMON WEBB\nTOM 'TOMMO' FLETCHER\n\n\n");
        creditsScreen.a(b_3, "PRODUCER\n\n");
        creditsScreen.a(a_10, "NEIL CARTER\n\n\n\n");
        creditsScreen.a(b_3, "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
    }

    public static final String getHiscoreLabel(
        int position) {
        return "HISCORES";
    }

    public final void resetState() {
        Application.j();
        Application.l();
        a_9 = null;
        Application.o();
        a("/title.png");
        e = -1;
        f = 4;
        d = true;
    }

    public final void hideScreen() {

        if (d) {
            d = false;
            Application.i();
            if (a_8 != null)
                a_8.d();
            titleImage.a();
            a_9 = null;
            Application.i();
        }
    }

    public final void showScreen() {
        if (!d) {
            Application.i();
            if (a_9 == null)
                a("/menu_bg.png");
            menuAnim.b();
            if (barImage != null)
                barImage.b();
            if (titleImage != null)
                titleImage.b();
            Application.i();
            y.A();
            d = true;
        }
    }

    public final void resetMenuState() {
        GameMenu.c_3 = false;
        b(mainMenu);
        e = -14211007;
    }

    /**
     * Stores reds only if it is strictly higher than the saved value and returns true when it did;
     * skill must be 0 or 1 because bestScores has two entries.
     */
    public static final boolean updateBestScore(int skill,
        int reds) {
        if (bestScores[skill] < reds) {
            bestScores[skill] = reds;
            return true;
        }
        return false;
    }

    public final void onItemSelected(ac item) {
        // Before the continue menu is shown, its caption is set to the name of the mode being
        // resumed.
        if (item == gameMenu) {
            f continueItemCaption = (f) continueItem.a_3;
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

            continueItemCaption.a(modeString);
        }
        // f holds soft-key flags: bit 2 shows OK or SELECT and bit 1 shows BACK, and paintSoftKeys
        // tests them. The main menu gets only bit 2, so it has no BACK.
        if (item instanceof h) {
            h menu = (h) item;
            menu.a_4 = -1;
            menu.b();
            if (menu == mainMenu)
                f = 2;
            else
                f = 3;
        }
        if (item instanceof g
            || item instanceof aj)
            f = c_3 ? 2 : 1;
        // These text screens always get BACK only, overriding the value set for g screens just
        // above.
        if (item == aboutScreen || item == controlsScreen  || item == gameRulesScreen || item == howToPlayScreen)
            f = 1;
        if (item == creditsScreen) {
            // After the game is completed (c_3), the credits show no soft keys.
            f = c_3 ? 0 : 1;
            setupCreditsText();
        }
        if (item == aboutScreen)
            setupAboutText();
        if (item == controlsScreen)
            setupControlsText();
        if (item == howToPlayScreen)
            setupHowToPlayText();
        if (item == hiscoreLayout)
            f = 1;
        // A confirmation box (i_2 not -1) gets both keys; a plain message gets OK only.
        if (item == b_2)
            f = 2 | (i_2 == -1 ? 0 : 1);
        if (item == gameplayScreen)
            f = 3;

        // Outside league mode the game screen also gets BACK.
        if (item == gameScreen)
            f = 2 | (gameMode != 1 ? 1 : 0);
        if (item == leagueLevelMenu)
            setupLevelMenu();
        if (item == skillMenu)
            setupLeagueMenu();
        if (item == mainMenu)
            selectedMode = -1;
    }

    public final void handleKey(int keyCode) {
        try {
            // Input is ignored until the application is ready, while the menu is hidden, or while
            // Application.c is set.
            if (!Application.a_4 || !d
                || Application.c)
                return;

            if (GameApp.a_10 != 0) {
                super.handleKey(keyCode);
            }
            // GameApp.a_10 == 0 is the "press any key" stage: any key swaps in the menu background
            // and moves on.
            if (GameApp.a_10 == 0) {
                a_9 = null;
                a("/menu_bg.png"); 
                GameApp.b();
                y.A();
            } else if (GameApp.a_10 == 1) {
                // Bit 4 in f makes any key press leave screens other than the gameplay screen.
                if ((f & 4) != 0
                    && a_8 != gameplayScreen
                    && y.q != 0)
                    b_3();
                if (a_8 == messageScreen
                    && (y.q & 0x210) != 0) {
                    messageScreen.a.a();
                    GameApp
                        .a(3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void resetGame() {
        ak.b_5(1);
        z.a();
    }

    public final void setupLevelMenu() {
        for (int i = 0; i < 3; i++) {
            // Level i is hidden (a_4 true) while bestScores[1] is below i. With the starting value
            // 1, ROOKIE and AMATEUR are shown and PRO is hidden.
            leagueLevelItems[i].a_4 = bestScores[1] < i;
            leagueLevelItems[i].a_3 = new f(
                b_3, getSkillName(i));
        }
    }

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
    public final void setupLeagueMenu() {		
        for (int i = 0; i < 3; i++) {
            // Uses the same progress rule as the league levels: skill i is offered only once
            // bestScores[1] is at least i.
            skillItems[i].a_4 = bestScores[1] < i;
            skillItems[i].a_3 = new f(
                b_3, getSkillName(i));
        }
    }

    public final void onMenuAction(ac menu,
        ad clickedItem) {
        if (menu == mainMenu) {
            if (clickedItem == startItem)
                c(gameModeMenu);
            if (clickedItem == quitItem)
                a(
                    "ARE YOU SURE YOU WANT TO QUIT?",
                    2,
                    3,
                    false);
        }
        if (clickedItem == operatorItem) {
            if (operatorMode == 2 || operatorMode == 1) {
                if (operatorPrompt != null && operatorPrompt.length() > 0)
                    a(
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
                    && !skillItems[i].a_4) {
                    r.w =
                        i;
                    c(gameSelectMenu);
                }
        }
        if (menu == gameModeMenu) {
            if (clickedItem == quickMatchItem) {
                r.m = 1;
                GameMenu.gameMode =
                	0;
                selectedMode = 1;
                if (GameApp.a_4(selectedMode)) {
                    c(gameMenu);
                } else
                    c(skillMenu);
            }
            if (clickedItem == multiplayerItem) {
                r.m =
                    0;
                GameMenu.gameMode =
                	0;
                selectedMode =
                	2;
                r.p_3 = 0;
                if (GameApp.a_4(selectedMode)) {
                    c(gameMenu);
                } else
                   c(gameSelectMenu);
            }
            if (clickedItem == leagueItem) {
                GameMenu.gameMode =
                    1;
                selectedMode =
                	0;
                if (GameApp.a_4(selectedMode)) {
                    c(gameMenu);
                } else {
                    z.b();
                    c(leagueLevelMenu);
                }
            }
        }
        // Number of reds selection menu
        if (menu == gameSelectMenu) {
            if (clickedItem == fastItem) {
                r.n =
                    0;
                ak.a_8 =
                	1;
            } else if (clickedItem == mediumItem) {
                r
                    .n =
                    0;
                ak.a_8 =
                	2;
            } else if (clickedItem == properItem) {
                r
                    .n =
                    0;
                ak.a_8 =
                	3;
            }

            a.b_5 = false;
            a.a_10 = false;
            c(gameScreen);
        }
        if (menu == gameMenu) {
            if (clickedItem == resumeItem) {
				onNewGameConfirmed();
            } else if (clickedItem == restartItem) {
                a(
                    "STARTING A NEW GAME WILL END PREVIOUS GAME, ARE YOU SURE?",
                    4, 
                    3, true);
            }
        }
        if (menu == leagueLevelMenu)
            for (int i = 0; i < 3; i++)
                if (clickedItem == leagueLevelItems[i]
                    && !leagueLevelItems[i].a_4) {
                    z.b();
                    z.e = i;
                    c(gameplayScreen);
                }
    }

    private void onNewGameConfirmed() {
        // In league mode z.b() runs before the saved game is resumed, as it does on the other
        // league entry paths.
        if (gameMode == 1) {
            z.b();
        }
        
        GameApp.c(selectedMode);
        if (gameMode == 1) {
            // A league in progress resumes at the gameplay screen or goes straight into play;
            // otherwise the level screen is shown first.
            if (z.d_3) {
                if (r.b_4)
					c(gameplayScreen);
				else {
					GameApp.a(2);
				}
			} else {
				// Go directly to difficulty level screen
				c(leagueLevelMenu);
			}
		} else
		{
			if (ak.a_9())
			{
				GameApp.a(2);
			}
		}
	}

	private void moveBall(g screen) {
		// Scrolls only when the text is taller than the screen area. Key bit 1 scrolls one way and
		// bit 8 the other; the speed scales with the frame step.
		if (screen.a.b_3.d > screen.a_2.d) {
            int ss = af.b(Application.e, af.b(8388608, y.n_2));
			if ((y.q & 1) != 0) {
			    screen.a.b(ss);
			} else if ((y.q & 8) != 0) {
			    screen.a.b(-ss);
			}
            screen.a_5.a(-screen.a.d);
        }
    }
    
    public final void update() {

        super.update();

        // Wraps every 1000 ms; the prompt is drawn only when blinkTimer is above 500, so it is on
        // for half of each second.
        blinkTimer += Application.d_2;
        if (blinkTimer > 1000) {
            blinkTimer -= 1000;
        }

        // Application.e is scaled by 80 each frame, so the bar scroll speed follows the frame step
        // rather than the frame count.
        scrollOffset += Application.e * 80;
        short imageWidth = barImage.c(3);
        // A negative offset is lifted by one full image width plus one unit until it is at least
        // zero, keeping the later right shift in paintMarker well defined.
        while (scrollOffset < 0)
            scrollOffset += (imageWidth << 16) + 1;
        // Wraps scrollOffset into the range 0 to imageWidth in 16.16 fixed point.
        while (scrollOffset > imageWidth << 16) {
            scrollOffset -= (imageWidth << 16) + 1;
        }
        
        if (a_8 instanceof g)
			moveBall((g) a_8);
		if (a_8 == gameplayScreen)
				moveBall(z.a_13);
        if (a_8 == creditsScreen) {
            // b returns false once the credits have scrolled to the end, and that ends the credits
            // and clears the completed-game flag.
            if (!creditsScreen.b(-af.b(Application.e, af.b(2097152, y.n_2)))) {
                // The credits have finished scrolling
                b_3();
                c_3 = false;
            }
        }
    }

    /**
     * Handles menu commands.
     */
    public final void handleCommand(int id) {
        switch (id) {
            case 2:
                Application.n();
                break;
            case 3:
                break;
            // The menu to return to is chosen from selectedMode before the game state is reset. An
            // unknown mode leaves newMenu null.
            case 4:
                h newMenu = null;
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

                resetGame();
                z.b();

                GameApp.b(selectedMode);
                // goBack is called before b is set, so the menu assigned next takes effect after
                // the confirmation screen is left.
                goBack();

                b = newMenu;
                q();
                break;
            case 5:
                resetMenuState();
                break;
            case 10:
                b_3();
                break;
            case 11:
                startNewGame();
                break;
            case 12:
                GameApp.b();
                break;
            // Command 17 sets resetRequested before calling Application.l(), so that call sees the
            // flag set; command 18 clears it and only resets the menu.
            case 17:
                resetRequested = true;
                Application.l();
                resetMenuState();
                break;
            case 18:
                resetRequested = false;
                resetMenuState();
                break;
            case 19:
                a.a_10 = false;
                a.b_5 = false;
                GameApp.a(gameScreen);
                break;
            case 23:
                GameApp.a(2);
				ak.a_6.e_4(0);
				ak.h_2 = false;
                break;
            case 24:
                GameApp.a(2);
                break;
            // In mode 1 a successful request quits the application through command 2. On failure
            // the operator message is shown, but only if it is not empty.
            case 25:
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

    public final void updateLoading() {
        // Loading ends as soon as no title image is held.
        if (a_9 != null) {
            blinkTimer += Application.d_2;
            if (blinkTimer > 1000) {
                blinkTimer -= 1000;
            }
        } else {
            GameApp.b();
        }
    }

    public final void paintScreen(Graphics g) {

        if (!d
            || Application.c)
            return;

        // Stage 1 draws the menus. The background image is drawn if one is loaded, otherwise the
        // screen is filled with colour e.
        if (GameApp.a_10 == 1
            && barImage != null) {

            if (a_9 != null) {
                g.drawImage(a_9, 0, 0, Graphics.LEFT | Graphics.TOP);
            } else {
                g.setColor(e);
                g.fillRect(0, 0, y.j, y.k);
            }
            
            if (a_8 instanceof h
                || a_8 == aboutScreen
                || a_8 == controlsScreen 
                || a_8 == hiscoreLayout ||
                a_8 == messageScreen || a_8 == howToPlayScreen || a_8 == gameRulesScreen || a_8 == creditsScreen) {
                titleImage
                    .a(
                        g, 0, (y.j - titleImage.c(0))
                            >> 1, 2);
                if (a_8 instanceof h)
                    paintMenuItems(g, (h) a_8);
            }
            
            super.paintScreen(g);
            
            paintSoftKeys(g);
        } else if (GameApp.a_10 == 0) {
            super.paintScreen(g);
            if (blinkTimer > 500) {
                String pink = "PRESS ANY KEY";
                short width = c_4.a(pink);
                c_4.a(g, pink, (y.j - width) / 2,
                    y.c( 290 ), y.a_3);
            }
        }
    }

    private void paintMarker(Graphics g, int top,
        int bottom, int markerY) {
        // Converts the 16.16 offset back to whole pixels, shifting the magnitude so a negative
        // value rounds toward zero.
        int trueOffset = scrollOffset < 0 ? -(-scrollOffset >> 16) : scrollOffset >> 16;
        short imageWidth = barImage.c( bottom );
        // The bar frame is drawn twice, once at the offset and once a full width to its left, so
        // the scrolling strip has no gap as it wraps.
        barImage.a(g, bottom, trueOffset, markerY);
        barImage.a(g, bottom, trueOffset - imageWidth,
            markerY);
        // The top frame is drawn last at x 0 so it sits over the scrolling strip.
        barImage.a(g, top, 0, markerY);
     }
    
    public final void paintMenuItems(Graphics g,
        h menu) {
        Vector items = menu.a;
        int lineWidthNow = y.b(16);
        for (int i = 0; i < items.size(); i++) {
            ad item = (ad) items.elementAt(i);
            // Items with a_4 set are hidden: no bar and no separator is drawn for them.
            if (item.a_4)
                continue;
            // Only the first item gets the scrolling marker, and only when its b flag is false;
            // other items get a plain bar only in the ak.b_8 menu.
            if (i == 0 && !item.b)
                paintMarker(g, 2, 3, item.a_2.b - (barImage.d(0) - item.a_2.d)
                    / 2);
            else if (menu == ak.b_8)
                barImage.a(g, 0, 0, item.a_2.b - (barImage.d(0) - item.a_2.d)
                    / 2);
            ad nextItem;
            // A separator is drawn only between two adjacent items that both have b set, the next
            // item is not hidden, and the current item is not the last.
            if (!item.b || i >= items.size() - 1
                || !(nextItem = (ad) items.elementAt(i + 1)).b
                || nextItem.a_4)
                continue;
            // Separator line between two adjacent items
            int lineY = item.a_2.b + item.a_2.d + nextItem.a_2.b >> 1;
            // Once c.b_2 is set, the clip is widened to twice the screen size before drawing lines
            // and the flag is cleared, so this happens once per setting.
            if (c.b_2) {
                g.setClip(0, 0, y.j * 2, y.k * 2);
                c.b_2 = false;
            }
            // The separator spans y.b(16) pixels either side of the item's horizontal centre.
            int x1 = item.a_2.a + (item.a_2.c >> 1) - lineWidthNow;
            int x2 = item.a_2.a + (item.a_2.c >> 1) + lineWidthNow;
            // A white line with a black line one pixel below gives an engraved look.
            g.setColor(0xffffff);
            g.drawLine( x1, lineY + 1, x2, lineY + 1 );
            g.setColor(0x000000);
            g.drawLine( x1, lineY + 2, x2, lineY + 2 );
        }
        // The loop body does not use i, so the bar for the item at index menu.a_4 is drawn
        // items.size() times at the same place; a_4 must be a valid index here or elementAt
        // throws.
        for (int i = 0; i < items.size(); i++) {
            // Draws the highlight bar, frame 1, centred vertically on the marked item.
            ad marked = (ad) items.elementAt(menu.a_4);
            barImage.a(g, 1, 0, marked.a_2.b
                - (barImage.d(0) - marked.a_2.d) / 2);
        }
    }

    public final void paintSoftKeys(Graphics g) {
        int secondCommand = -1;
        int buttonY = y.k
            - g_2.d(0);
        if (a_8 instanceof h) {
            // Every menu except options shows stick frame 2 between the soft keys.
            if (a_8 != optionsMenu)
                secondCommand = 2;
        }
        if (a_8 != null
            && (a_8 instanceof g 
                || a_8 == gameplayScreen)) {
            g screen = a_8 != gameplayScreen ? (g) a_8 : z.a_13;
            // Scrollable screens show stick frame 3, but only when the text is taller than the
            // view.
            if (screen.a.b_3.d > screen.a_2.d)
                secondCommand = 3;
        }
        if (a_8 == b_2) {
            paintMarker(g, 2, 3, softKeyY);
            if (i_2 == -1)
                a(g, 0, "OK", buttonY, 0, 0);
            else {
                a(g, 0, "YES", buttonY, 0, 0);
                a(g, 1, "NO", buttonY, 0, 1);
            }
        } else if (a_8 == gameplayScreen) {
            paintMarker(g, 2, 3, softKeyY);
            if (f == 4) {
                a(g, 0, "YES", buttonY, 0, 0);
                a(g, 1, "NO", buttonY, 0, 1);
            } else {
                if ((f & 2) != 0)
                    a(g, 0, "OK", buttonY, 0, 0);
                if ((f & 1) != 0)
                    a(g, 1, "BACK", buttonY, 0, 2);
            }
        } else if (a_8 == messageScreen) {
            paintMarker(g, 2, 3, softKeyY);
            a(g, 0, "OK", buttonY, 0, 0);
        } else if (c_3
            && a_8 == confirmMenu) {
            paintMarker(g, 2, 3, softKeyY);
            a(g, 0, "OK", buttonY, 0, 0);
            a(g, 1, "CANCEL", buttonY, 0,
                2);
        } else {
            if ((f & 3) != 0)
                paintMarker(g, 2, 3, softKeyY);
            if ((f & 1) != 0)
                a(g, 1, "BACK", buttonY, 0,
                    2);
            if ((f & 2) != 0
                && (secondCommand == -1 || secondCommand == 2)) {
                a(g, 0, c_3 ? "OK" : "SELECT", buttonY, 0, 0);
            }
        }
        // Paint the stick hint between the soft keys
        if (secondCommand != -1 && stickImage != null) {
            stickImage
                .a( g, secondCommand, (y.j - stickImage
                    .c( secondCommand )) / 2,
                    softKeyY
                        + (barImage.d( 0 ) - stickImage
                            .d( secondCommand )) / 2 );
        }
    }

    /**
     * The write order must match loadState: both bestScores entries, then the sound flag.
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

    public final void loadState(DataInputStream dis)
        throws IOException {
        // A short or damaged stream is caught and printed, leaving any values already read in
        // place.
        try {
            for (int i = 0; i < bestScores.length; i++)
                bestScores[i] = dis.readInt();
            soundEnabled = dis.readBoolean();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
