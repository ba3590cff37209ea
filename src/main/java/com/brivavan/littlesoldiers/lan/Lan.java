/*
 * Holds the game's interface text as public static fields that the whole program shares, plus
 * integer codes for five languages and a TYPE field that selects among them. Some strings start
 * with English text and others stay null until assigned. Every field is mutable, so any code can
 * replace the text at run time.
 */
package com.brivavan.littlesoldiers.lan;

public class Lan {
	/**
	 * The language codes run from 0 to 4 and are all distinct, so any one of them can be matched
	 * against TYPE.
	 */
	public static final int EN = 0;
	public static final int CN_TW = 1;
	public static final int KR = 2;
	public static final int CN_ZH = 3;
	public static final int JP = 4;

	/**
	 * TYPE has no initializer, so it starts at 0, the same value as EN, until something assigns
	 * it.
	 */
	public static int TYPE;
	
	public static String 	starsnow = "You have got * stars";
    public static String need20stars = "Need 20 stars to unlock these levels";
    public static String	need60stars = "Need 50 stars to unlock these levels";
    public static String ifyoulike = "If you like our game, pelase +1 this game & give us a five stars rating to support us!";
	public static String score = "score: ";
	public static String life = "l  ";
	public static String help;
	public static String bottomLan;
	public static String	start;
	public static String	upgradeunits;

	public static String type = "TYPE  :";
	public static String damage = "DAMAGE:";
	public static String effect = "EFFECT:";
	public static String speed = "SPEED :";
	public static String range = "RANGE :";
	public static String dot = "DOT";
	public static String ROUND = "ROUND ";
	public static String ROUND1 = " ";
	public static String hp = "HP: ";
	public static String sum = "SUM:";
	public static String fly = "FLY";
	/**
	 * There are three difficulty labels, so valid indexes are 0 to 2; a larger index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] diffNames = new String[]{"EASY", "MEDIUM", "HARD"};

	/**
	 * An empty array has length 0, so a loop over it runs zero times instead of throwing
	 * NullPointerException.
	 */
	public static String[] levelName = new String[0];

	public static String briefing;
	public static String[] tip = new String[0];
	/**
	 * mode has no initializer, so reading its length or an element before assignment throws
	 * NullPointerException.
	 */
	public static String mode[];
	public static String[] achieveName = new String[0];
	public static String[] achieveDescript = new String[0];
	public static String[] levelDescript = new String[0];
	public static String[] shopItemName0 = new String[0];
	public static String[] shopItemName = new String[0];
	
	public static String[] helpNames = new String[0];
	public static String[] helpInfos = new String[0];
	
	public static String version = "V ";
	public static String getMorePoint = "Need more upgrade points! You will get 1 points by every 2500 scores you get in game.";
	
	/**
	 * buyPoints and buyPointsPrice also start null.
	 */
	public static String[] buyPoints;
	public static String[] buyPointsPrice;

	
	
	
	public static String buyUpgradePts;
	public static String pts;
	public static String thsLevel;
	public static String nextLevel;
	public static String maxLevel;
	public static String back;
	public static String[] levelInfoTypes;
	public static String loadingMode;
	public static String loadingDiff;
	public static String lose;
	public static String win;
	public static String confirm;
	public static String build;
	public static String waves;
	public static String defeat;
	public static String[] tut = new String[0];
	public static String upgradePts;
	public static String points;
	public static String stars;
	public static String exp;

	public static String[] mainMenuStrs = new String[0];
	public static String modeSelect;
	public static String no;
	public static String yes;
    public static String wanttocontinue;
	public static String	option;		
	public static String[] optionStrs;
	public static String[] gameMenu;
	public static String scores;
	public static String skipTut;

	public static String[] medalName = new String[0];
	public static String[] medalType = new String[0];

	public static String ok;
	/**
	 * This starts as an empty string rather than null, so it can be concatenated without a null
	 * check.
	 */
	public static String sdcardnotavailable = "";

	public static String[] scoreStr = new String[0];

}
