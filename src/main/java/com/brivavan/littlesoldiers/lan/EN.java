/*
 * EN holds every English text of the game as public static fields, and init assigns each of them
 * to the field of the same name in Lan and sets Lan.TYPE to Lan.EN. Other code reads the texts
 * through Lan, so init must run before those reads. Until it runs, Lan keeps its own defaults:
 * some texts differ, many fields are null and many arrays are empty. String fields are copied by
 * value, while arrays are shared between the two classes. Calling init again only assigns the same
 * values once more, so repeating it does no harm.
 */
package com.brivavan.littlesoldiers.lan;

/**
 * English texts. init points the shared Lan fields at these values, so a change made here reaches
 * Lan only once init has run.
 */
public class EN {
	/**
	 * The '*' is stored as a literal character, and init copies the whole string to Lan.starsnow
	 * unchanged.
	 */
	public static String starsnow = "You have got * stars";
    /**
     * init copies this text to Lan.need20stars. The 20 exists only inside the text, and nothing in
     * this file compares a star count against it.
     */
    public static String need20stars = "Need 20 stars to unlock these levels";
    /**
     * init assigns this text to Lan.need60stars.
     */
    public static String need60stars = "Need 60 stars to unlock these levels";
	/**
	 * Lan starts with its own version of this message, and init replaces it with this text.
	 */
	public static String ifyoulike = "If you like our game, please +1 this game & give us a five stars rating to support us!";
	/**
	 * Lan.sdcardnotavailable holds an empty string until init assigns this message, so showing it
	 * earlier prints nothing.
	 */
	public static String sdcardnotavailable = "SD card or internal SD card is not available, please keep it available then try again.";
	/**
	 * Both labels end in a space so a value can follow directly. Lan.life starts as "l  ", and
	 * init replaces it with "life: ".
	 */
	public static String score = "score: ";
	public static String life = "life: ";
	/**
	 * Each of these five labels is seven characters long, with the colon last. For example, "TYPE"
	 * plus two spaces plus ":" is 7, the same as "DAMAGE:". In a fixed-width font the values after
	 * them line up in one column, so a changed label should keep the same length.
	 */
	public static String type = "TYPE  :";
	public static String damage = "DAMAGE:";
	public static String effect = "EFFECT:";
	public static String speed = "SPEED :";
	public static String range = "RANGE :";
	/**
	 * init copies this text to Lan.dot. Lan already starts with the same value.
	 */
	public static String dot = "DOT";
	/**
	 * Lan.ROUND starts as "ROUND ", so the wave label reads "WAVE " only after init has run. The
	 * trailing space separates it from whatever follows.
	 */
	public static String ROUND = "WAVE ";
	/**
	 * A single space, the same as Lan's default ROUND1.
	 */
	public static String ROUND1 = " ";
	/**
	 * Ends in a space so a number can follow it.
	 */
	public static String hp = "HP: ";
	public static String sum = "SUM:";
	/**
	 * init copies this text to Lan.fly. Lan already starts with the same value.
	 */
	public static String fly = "FLY";
	/**
	 * Difficulty names, indexed 0 to 2. The first entry of tip ties them to 1, 2 and 3 stars.
	 */
	public static String[] diffNames = new String[]{"CASUAL", "NORMAL", "HELL"};
	/**
	 * Four game modes. Their order gives each mode its index.
	 */
	public static String[] mode = new String[]{"Classic", "Normal", "Endless", "SingleLife"};
	/**
	 * Four column headings: name, difficulty, score and wave.
	 */
	public static String [] scoreStr = new String []{"name","difficulty","score","wave"};
	/**
	 * Lan.start, Lan.upgradeunits and Lan.ok are null until init assigns these texts.
	 */
	public static String	start		="start";
	public static String	upgradeunits		="upgrade units";
	public static String 	ok			="OK";
	/**
	 * Lan.modeSelect, Lan.no and Lan.yes are null until init.
	 */
	public static String modeSelect = "mode select";
	public static String no = "no";
	public static String yes = "yes";
    /**
     * The two leading spaces are part of the text and are shown as they are. Lan.wanttocontinue is
     * null before init.
     */
    public static String wanttocontinue = "  Resume to the latest checkpoint?";
	/**
	 * Three entries. Lan.mainMenuStrs starts as an empty array, so reading any of its indexes
	 * before init throws.
	 */
	public static String[] mainMenuStrs =new String[]{"continue","start","upgrade"};
	/**
	 * Lan.option is null until init.
	 */
	public static String option = "Option";
	/**
	 * Four rows of three entries: a label, then two choices. The empty entry keeps the Game play
	 * row at three slots, so the Control row still starts at index 9.
	 */
	public static String[] optionStrs = new String[]{
		"Graphics:","Low","High",
		"      Sound:","On","Off",
		"Game play:","Grid","",
		" Control:","Big","Small"};
	/**
	 * The sound label appears twice: the "on" text at index 1 and the "off" text at index 5. An
	 * entry inserted before the end shifts the "off" label to a new index.
	 */
	public static String[] gameMenu = new String[]{"restart", "sound : on", "save game", "help", "main menu",
	"sound : off"};
	/**
	 * Lan.points is null until init assigns this label.
	 */
	public static String points = "Upgrade Points:";
	/**
	 * Lan.getMorePoint has its own default text, and init replaces it with this one.
	 */
	public static String getMorePoint = "Need more upgrade points! (Every 10,000 scores you make in the game can increase 1 upgrade point.)";
	/**
	 * The same "V " as Lan's default, so this label reads the same before and after init. The
	 * trailing space separates it from what follows.
	 */
	public static String version = "V ";
	/**
	 * Parallel to helpInfos: 17 entries each, in the same order. The six defensive positions come
	 * first, then the aircraft and vehicles. A new name needs its description at the same index in
	 * helpInfos.
	 */
	public static String[] helpNames = new String[]{"Machine Gun Position", "Smoke bomb position",
			"Bazooka position", "Flamethrower", "Air defense missiles", "Heavy Cannon", "B-29 Bomber", "Infantrymen", "kettenkrad", "VW82 Kubelwagen", "Opel Blitz", "PzKpfw III", "PzKpfw IV Panther", "PzKpfw VI Ausf. E Tiger I", "Henschel Hs 123 Fighter", "FW-190 Fighter-Bomber", "Graf Zeppelin Airship"};
	public static String[] helpInfos = new String[]{
			"Machine gun position is a basic defensive position, it can effectively attack enemy infantry, but have little effect on tanks and other motor vehicles.", 
			"The smoke bomb position can launch smoke bombs to hinder the enemies, thus effectively reducing their marching speed.", 
			"The Bazooka position is an excellent defensive position. It can cause greater damage to motor vehicles and forces on the ground.", 
			"The flamethrower can continuously spray flame and cause continuing harm to a range of infantry or motor vehicle units. The greater is the number of the enemy, the more obvious effect is.", 
			"The air defense missile position, the strongest weapon against the air, can accurately launch surface-to-air missiles to shot down enemy aircrafts quickly. Note the top of missile position is radar fade area.", 
						"The heavy cannon position can cause great damage to ground units, is a killer against massive mechanical force on the ground.",

			"The B-29 was one of the largest aircraft to see service during World War II. It was the primary aircraft in the American firebombing campaign against the Empire of Japan in the final months of World War II, and carried out the atomic bombings that destroyed Hiroshima and Nagasaki.",
			"Infantrymen are soldiers who are specifically trained for the role of fighting on foot to engage the enemy face to face and have historically borne the brunt of the casualties of combat in wars.",

			"kettenkrad started its life as a light tractor for airborne troops. The vehicle was designed to be delivered by Junkers Ju 52 aircraft, though not by parachute. The vehicle had the advantage of being the only gun tractor small enough to fit inside the hold of the Ju 52.",
			"The Volkswagen Kubelwagen was a military vehicle designed by Ferdinand Porsche and built by Volkswagen during World War II for use by the German military (both Wehrmacht and Waffen-SS). ",
			"During the years preceding the Second World War Opel was Germany's largest truck producer. The Blitz name (German for lightning) was first applied to an Opel truck in 1930 and by 1934 there were four base versions offered of the 1 tonne model along with fourteen versions of the larger 2/2.5 tonne trucks.",

			"PzKpfw III is the common name of a medium tank that was developed in the 1930s by Germany and was used extensively in World War II. The official German designation was Panzerkampfwagen III Sd Kfz. 141 (abbreviated PzKpfw III) translating as \"armoured fighting vehicle\". It was intended to fight other armoured fighting vehicles and serve alongside the infantry-supporting Panzer IV. ",
			"PzKpfw IV Panther is The most widely manufactured and deployed German tank of the Second World War, the Panzer IV was used as the base for many other fighting vehicles, including the Sturmgesch\u00fctz IV tank destroyer, the Wirbelwind self-propelled anti-aircraft weapon, and the Brummbar self-propelled gun, amongst others.",
			"PzKpfw VI Ausf. E Tiger I is the common name of a German heavy tank developed in 1942 and used in World War II. The Tiger I design gave the Wehrmacht its first tank mounting the 88 mm gun, which had previously demonstrated its effectiveness against both air and ground targets.",

			"Henschel Hs 123 Fighter is a single-seat biplane dive bomber and close-support attack aircraft flown by the German Luftwaffe during the Spanish Civil War and the early to mid-point of World War II. Although an obsolete design, it continued to see front-line service until 1944, and was only withdrawn due to a lack of serviceable airframes and spare parts.",
			"FW-190 Fighter-Bomber is a German Second World War single-seat, single-engine fighter aircraft designed by Kurt Tank in the late 1930s. Powered by a radial engine, the 190 had ample power and was able to lift larger loads than its well-known counterpart, the Messerschmitt Bf 109.",
			"A Zeppelin is a type of rigid airship pioneered by the German Count Ferdinand von Zeppelin in the early 20th century. It was based on designs he had outlined in 1874[1] and detailed in 1893.[2] His plans were reviewed by committee in 1894[2] and patented in the United States on 14 March 1899."};
	/**
	 * Paired with buyPointsPrice by index, six entries each. For example, index 2 pairs "18000
	 * pts" with "$4.99".
	 */
	public static String[] buyPoints = new String[] { "3000 pts",
			"10000 pts", "18000 pts", "35000 pts", "52000 pts", "100000 pts" };
	/**
	 * The prices are display text only; no amount is parsed from them here. Lan.buyPoints and
	 * Lan.buyPointsPrice are null until init, so reading their length before then throws
	 * NullPointerException.
	 */
	public static String[] buyPointsPrice = new String[] { "$0.99", "$2.99",
			"$4.99", "$9.99", "$14.99", "$24.99" };
	/**
	 * 45 level names. Indexes 0 to 14 are the main campaign, 15 to 29 Africa and 30 to 44 Asia.
	 * levelDescript follows the same indexes.
	 */
	public static String[] levelName = new String[] { "Level 1 Boot Camp",
			"Level 2 Beach Landing", "Level 3 Rally Troops", "Level 4 Across France", "Level 5 To Northward", "Level 6 Siberia", "Level 7 Backyard on Fire",
			"Level 8 Romania", "Level 9 Sneak Behind", "Level 10 Blocking Actions", "Level 11 Propulsion!", "Level 12 Breakthrough", "Level 13 Encircling", "Level 14 Siege Warfare", "Level 15 Final Victory",
			"[extra]Africa Battles 1", "[extra]Africa Battles 2","[extra]Africa Battles 3", "[extra]Africa Battles 4", "[extra]Africa Battles 5", "[extra]Africa Battles 6", "[extra]Africa Battles 7",
			"[extra]Africa Battles 8", "[extra]Africa Battles 9", "[extra]Africa Battles 10", "[extra]Africa Battles 11", "[extra]Africa Battles 12", "[extra]Africa Battles 13", "[extra]Africa Battles 14",
			"[extra]Africa Battles 15","[extra]Asia Battles 1", "[extra]Asia Battles 2","[extra]Asia Battles 3", "[extra]Asia Battles 4", "[extra]Asia Battles 5","[extra]Asia Battles 6", "[extra]Asia Battles 7",
			"[extra]Asia Battles 8", "[extra]Asia Battles 9", "[extra]Asia Battles 10","[extra]Asia Battles 11", "[extra]Asia Battles 12","[extra]Asia Battles 13", "[extra]Asia Battles 14", "[extra]Asia Battles 15"
	};
	/**
	 * Lan.briefing is null until init assigns this label.
	 */
	public static String briefing = "Briefing:";
	/**
	 * Starts with a space so it can follow a number or a word directly.
	 */
	public static String buyUpgradePts = " buy upgrade points";
	/**
	 * Starts with a space, so a count and this text read as "3000 pts".
	 */
	public static String pts = " pts";
	/**
	 * Lan.thsLevel, Lan.nextLevel and Lan.maxLevel are null until init.
	 */
	public static String thsLevel = "This Lvl:";
	public static String nextLevel = "Next Lvl:";
	public static String maxLevel = "Max level";
	/**
	 * Lan.help and Lan.back are null until init assigns these texts.
	 */
	public static String help = "Help";
	public static String back = "BACK";
	/**
	 * Five labels for the level info screen, in the order name, start cash, lives, waves,
	 * difficulty.
	 */
	public static String[] levelInfoTypes = new String[] { "name:", "start cash:", "lives:", "waves:", "difficulty:" };
	/**
	 * Nine underscores, shown as a line of text. Lan.bottomLan is null until init.
	 */
	public static String bottomLan = "_________";
	/**
	 * The spaces inside the label are part of the text. Lan.loadingMode and Lan.loadingDiff are
	 * null until init.
	 */
	public static String loadingMode = "Mode          : ";
	public static String loadingDiff = "Difficulty : ";
    /**
     * Lan.lose and Lan.win are null until init assigns these results.
     */
    public static String lose = "Mission Failed";
	public static String win = "Mission Accomplished";
	/**
	 * Lan.confirm is null until init.
	 */
	public static String confirm = "confirm";
	/**
	 * These four labels end in a colon, and Lan keeps each of them null until init.
	 */
	public static String build = "build:";
	public static String waves = "waves:";
	public static String defeat = "defeat units:";
	public static String scores = "scores:";
    /**
     * Lan.skipTut is null until init. Lan.tut stays an empty array until then.
     */
    public static String skipTut = "Skip tutorial";
	/**
	 * Ten tutorial messages, kept in the order the steps are listed.
	 */
	public static String[] tut = new String[]{
		"Press and drag the icon to the battlefield to build a turret",
		"Click the right arrow to hide the menu",
		"Click the left arrow to open the menu",
		"Click and drag the bomber icon to the battlefield to call bombers.",
		"The money here can be used to build turrets.",
		"Here displays the number of lives.",
		"The screenshot button can be used to capture a picture of the battlefield and share it on the internet.",
		"Click Fast Forward button to speed up the game.",
		"Click Continue/Pause button to continue/pause the game.",
		"Click menu button can call the game menu."};
	/**
	 * 45 entries, parallel to levelName. Each of the 30 extra levels uses its own name as its
	 * description.
	 */
	public static String[] levelDescript = new String[]{
	    "We will lay our feet onto the European battlefield, which is under the ravage of German cavalries, and this will be the change point of this historical campaign.",
	    "Heroes' blood will cover the sands of Normandy, and our victory must be the most significant in the history.",
	    
	    "According to the intercepted information, a German troop will soon pass by a town, and they must be blocked here.",
        "Our army has won victories successively and Paris will be liberated soon. I command you to defend on the enemy’s supply line and cut off their reinforcements.",
        "Our main force was attacked at the intersection of rivers and the enemy is planning to bomb up the bridge. However, we can’t afford to lose the supply line, so you must block the enemy and keep them from the bridge.",
        
        "We will soon liberate Brussels and your troop will soon be under frontal attack. Set up defense as soon as possible.",
        "Our heavy weapons need to be transported at Amsterdam Port. These strategic materials are quite important for us. You must defend outside the city.",
        "The similar song has spread around Bremen. This is a battle and liberation. We will defend everyone’s home.",
        "We will launch a battle along the Elbe River. We need to capture this important river. This battle will weight the balance of the battlefield towards us more.",
        "We will soon break through the periphery of Berlin, but our force can’t bomb down the rampart of Berlin. You need to set up a defense network here and wait for our second line of reinforcements.",
        "Commander, this is our second reinforcements. They will break into Berlin from south and fight for the final victory with your troop.",
        
        "We will capture the arsenal in Frankfurt and cut off the supply of the enemy’s mechanized troops. Your troop should defend the side wing of battlefield to prevent enemy from outflanking and strive for more time.",
        "We will march through the gloomy forest between Frankfurt and Potsdam to launch a sudden strike on and capture the enemy’s final peripheral defense.",
        "The shield of Fascism over Potsdam will be torn off too and we will take over the backyard of Berlin.",
        "Attack Berlin! We will win this significantly great victory.",
	    "Africa Battles 1","Africa Battles 2","Africa Battles 3","Africa Battles 4","Africa Battles 5","Africa Battles 6","Africa Battles 7","Africa Battles 8","Africa Battles 9","Africa Battles 10","Africa Battles 11","Africa Battles 12","Africa Battles 13","Africa Battles 14","Africa Battles 15",
	    "Asia Battles 1","Asia Battles 2","Asia Battles 3","Asia Battles 4","Asia Battles 5","Asia Battles 6","Asia Battles 7","Asia Battles 8","Asia Battles 9","Asia Battles 10","Asia Battles 11","Asia Battles 12","Asia Battles 13","Asia Battles 14","Asia Battles 15"};

    /**
     * Starts with a space so it reads correctly after a number. Lan.upgradePts is null until init.
     */
    public static String upgradePts = " upgrade points";
    /**
     * Lan.stars and Lan.exp are null until init assigns these labels.
     */
    public static String stars = "stars:";
	public static String exp = "exp:";
	
	/**
	 * Fourteen loading hints. Nothing in this file ties any hint to a particular index.
	 */
	public static String[] tip = new String[]{
		"HINT: You will get 1 star on casual mode, 2 stars on normal mode and 3 stars on hell mode.",
		"HINT: The smoke grenade is very useful because it can not only slow down the enemy but gather them to make it easy to eliminate them at one stroke.",
		"HINT: In each battle, for every 10000 score you get, you will get 1 upgrade point and your military rank will be promoted.",
		"HINT: The upgrade point can be used to upgrade the turrets, which will make it easier for you to pass the later levels.",
		"HINT: You will get additional money by destroying some specially strong enemies.",
		"HINT: You will get some experience point from every battle until you are promoted to a five-star General.",
		"HINT: You will get various honors by challenging high difficulty levels & modes.",
		"HINT: Bombers are useful weapons at the beginning. You can keep using them in the later levels by upgrading them.",
		"HINT: You can call up to 5 bombers if you upgrade it to level 10.",
		"HINT: Can't get upgrade points by killing enemies in casual mode.",
		"HINT: Casual mode is always very easy, but you must like a challenge.",
		"HINT: Can't get medal in casual mode, if you want to get medals, go to challenge normal or hell mode!",
		"HINT: Be aware that the Bazooka Position can't attack the air units.",
		"HINT: Tower upgrade can be sold by half price.",
	};
	
	
	/**
	 * Nine medals times the three tiers in medalType gives the 27 entries of achieveName.
	 */
	public static String[] medalName = new String[]{"Army Achievement Medal", "Resource collection Medal", "Lifetime Achievement Medal", "Great Defender Medal", "Sharpshooter Medal", "Purple Heart Medal", "Heroism Medal", "Top bomber Medal", "American Defense Medal"};
	/**
	 * Three tiers, each starting with "#". The achieveName entries are written out in full rather
	 * than built from medalName and medalType. Renaming a medal or a tier therefore means editing
	 * both this list and achieveName by hand.
	 */
	public static String[] medalType = new String[]{"#Bronze", "#Silver", "#Gold"};
	/**
	 * Index is medal * 3 + tier. For example, Sharpshooter (medal 4) at Gold (tier 2) is 4 * 3 + 2
	 * = 14, "Sharpshooter Medal #Gold". A new medal adds three entries here and three in
	 * achieveDescript.
	 */
	public static String[] achieveName = new String[]{"Army Achievement Medal #Bronze", "Army Achievement Medal #Silver", "Army Achievement Medal #Gold",
		"Resource collection Medal #Bronze", "Resource collection Medal #Silver", "Resource collection Medal #Gold",
		"Lifetime Achievement Medal #Bronze", "Lifetime Achievement Medal #Silver", "Lifetime Achievement Medal #Gold",
		"Great Defender Medal #Bronze", "Great Defender Medal #Silver", "Great Defender Medal #Gold",
		"Sharpshooter Medal #Bronze", "Sharpshooter Medal #Silver", "Sharpshooter Medal #Gold",
		"Purple Heart Medal #Bronze", "Purple Heart Medal #Silver", "Purple Heart Medal #Gold",
		"Heroism Medal #Bronze", "Heroism Medal #Silver", "Heroism Medal #Gold",
		"Top bomber Medal #Bronze", "Top bomber Medal #Silver", "Top bomber Medal #Gold",
		"American Defense Medal #Bronze", "American Defense Medal #Silver", "American Defense Medal #Gold",
	};
	/**
	 * 27 conditions, parallel to achieveName by index. Index 14 is the Gold Sharpshooter
	 * condition.
	 */
	public static String[] achieveDescript = new String[]{
		"Awarded to any commander win a battle with less than 45 turrets.",
		"Awarded to any commander win a battle with less than 30 turrets.",
		"Awarded to any commander win a battle with less than 15 turrets.",
		"Awarded to any commander save $1000 in a battle.",
		"Awarded to any commander save $5000 in a battle.",
		"Awarded to any commander save $10000 in a battle.",
		"Awarded to any commander finish all the battles and get 1 star rate.",
		"Awarded to any commander finish all the battles and get 2 stars rate.",
		"Awarded to any commander finish all the battles and get 3 stars rate.",
		"Keep playing this game for 1 week.",
		"Keep playing this game for 2 weeks.",
		"Keep playing this game for 3 weeks.",
		"Awarded to any commander finish one battle with only machinegun turrets.",
		"Awarded to any commander finish one battle with only machinegun turrets 5 times.",
		"Awarded to any commander finish one battle with only machinegun turrets 10 times.",
		"Awarded to any commander win a battle with single life mode.",
		"Awarded to any commander win a battle with single life mode 5 times.",
		"Awarded to any commander win a battle with single life mode 10 times.",
		"Awarded to any commander destroy 1000 units.",
		"Awarded to any commander destroy 10000 units.",
		"Awarded to any commander destroy 100000 units.",
		"Awarded to any commander destroy 100 units with bomber.",
		"Awarded to any commander destroy 500 units with bomber.",
		"Awarded to any commander destroy 1000 units with bomber.",
		"Awarded to any commander who defense 200 waves in a battle.",
		"Awarded to any commander who defense 400 waves in a battle.",
		"Awarded to any commander who defense 600 waves in a battle."};
	
	/**
	 * 24 slots. Indexes 0 to 11 hold two stats per position, in helpNames order. Indexes 12 and 13
	 * are the bomber. From 14 on, each item takes a pair whose second slot is empty, so the
	 * two-per-item layout holds.
	 */
	public static String[] shopItemName0 = new String[]{
		"MachineGun attack power",
		"MachineGun combat range",
		"SmokeBomb slow effect(%)",
		"SmokeBomb combat range",
		"Bazooka attack power",
		"Bazooka combat range",
		"Flamethrower attack power",
		"Flamethrower flame sphere",
		"AirDefense attack power",
		"AirDefense combat range",
		"Cannon attack power",
		"Cannon combat range",
		"bomber attack power",
		"bomber time",
		"extra lives",
		"",
		"extra money",
		"",
		"More upgrade pts by playing",
		"",
		"More money from enemy",
		"",
		"more exp",
		"",
	};
	/**
	 * Same 24 positions as shopItemName0, with the unit names left out. Keep both lists the same
	 * length and order.
	 */
	public static String[] shopItemName = new String[]{
		"attack power",
		"combat range",
		"slow effect(%)",
		"combat range",
		"attack power",
		"combat range",
		"attack power",
		"flame sphere",
		"attack power",
		"combat range",
		"attack power",
		"combat range",
		"bomber attack power",
		"bomber time",
		"extra lives",
		"",
		"extra money",
		"",
		"upgrade pts rate(%)",
		"",
		"money rate(%)",
		"",
		"more exp(%)",
		"",
	};

	// Copies the English texts into the shared Lan fields.
	public static void init() {
		// Sets the language code to 0, the value of Lan.EN. TYPE already holds 0 before any init,
		// so this assignment only makes the choice explicit.
		Lan.TYPE = Lan.EN;
		// Strings are copied as references to immutable values. If a field of EN is given a new
		// String after init, Lan keeps the old text until init runs again.
		Lan.score = score;
		Lan.life = life;
		Lan.type = type;
		Lan.damage = damage;
		Lan.effect = effect;
		Lan.speed = speed;
		Lan.range = range;
		Lan.dot = dot;
		Lan.ROUND = ROUND;
		Lan.ROUND1 = ROUND1;
		Lan.hp = hp;
		Lan.sum = sum;
		Lan.fly = fly;
		// Arrays are assigned by reference, not copied. Writing into an element of a Lan array
		// changes the matching EN array as well.
		Lan.diffNames = diffNames;
		Lan.levelName = levelName;
		Lan.tip = tip;
		Lan.medalName = medalName;
		Lan.medalType = medalType;
		Lan.achieveName = achieveName;
		Lan.achieveDescript = achieveDescript;
		Lan.shopItemName = shopItemName;
		// This replaces Lan's default getMorePoint text.
		Lan.getMorePoint = getMorePoint;
		Lan.helpNames = helpNames;
		Lan.helpInfos = helpInfos;
		Lan.version = version;
		Lan.buyPoints = buyPoints;
		Lan.buyPointsPrice = buyPointsPrice;
		Lan.levelName = levelName;
		Lan.briefing = briefing;
		Lan.levelDescript = levelDescript;
		Lan.tip = tip;
		// Lan.mode is null until this line, and Lan declares no default array for it.
		Lan.mode = mode;
		Lan.buyUpgradePts = buyUpgradePts;
		Lan.pts = pts;
		Lan.thsLevel = thsLevel;
		Lan.nextLevel = nextLevel;
		Lan.maxLevel = maxLevel;
		Lan.help = help;
		Lan.back = back;
		Lan.levelInfoTypes = levelInfoTypes;
		// The assignments can run in any order because none of them reads another Lan field.
		Lan.bottomLan = bottomLan;
		Lan.loadingMode = loadingMode;
		Lan.loadingDiff = loadingDiff;
		Lan.lose = lose;
		Lan.win = win;
		Lan.confirm = confirm;
		Lan.build = build;
		Lan.waves = waves;
		Lan.defeat = defeat;
		Lan.scores = scores;
		Lan.skipTut = skipTut;
		Lan.tut = tut;
		// upgradePts, stars and exp are null in Lan before this point, so any text joined with
		// them earlier shows the word "null".
		Lan.upgradePts = upgradePts;
		Lan.stars = stars;
		Lan.exp = exp;
		Lan.start = start;
		Lan.upgradeunits = upgradeunits;
		Lan.ok = ok;
		Lan.scoreStr = scoreStr;
		Lan.modeSelect = modeSelect;
		Lan.no = no;
		Lan.yes = yes;
		Lan.wanttocontinue = wanttocontinue;
		Lan.mainMenuStrs = mainMenuStrs;
		Lan.option = option;
		// optionStrs and gameMenu are shared by reference with EN, so the index layout described
		// on the EN arrays applies to Lan too.
		Lan.optionStrs = optionStrs;
		Lan.gameMenu = gameMenu;
		Lan.shopItemName0 = shopItemName0;
		Lan.points = points;
		// Lan.sdcardnotavailable stops being an empty string only from here on.
		Lan.sdcardnotavailable = sdcardnotavailable;
		Lan.ifyoulike = ifyoulike;
		Lan.starsnow = starsnow;
		Lan.need20stars = need20stars;
		// This is the last assignment. From here on every text field in Lan points at an English
		// value, and init returns nothing.
		Lan.need60stars = need60stars;
	}

}
