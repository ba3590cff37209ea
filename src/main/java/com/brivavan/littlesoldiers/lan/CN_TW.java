/*
 * Holds the Traditional Chinese texts as public static fields, and init copies them into the
 * fields of Lan with the same names and sets Lan.TYPE to Lan.CN_TW. Until init runs, Lan holds
 * whatever was put there before. Arrays are handed over by reference, so changing an element here
 * after init also changes what Lan shows. Giving a field here a new value reaches Lan only when
 * init runs again. Most arrays line up index for index with each other and with the same arrays in
 * CN_ZH and KR.
 */
package com.brivavan.littlesoldiers.lan;

/**
 * Traditional Chinese texts, copied into Lan by init.
 */
public class CN_TW {
	/**
	 * Three main-menu entries in the order continue, start and weapon upgrade, the same order
	 * CN_ZH and KR use.
	 */
	public static String[] mainMenuStrs = { "繼續遊戲", "開始遊戲", "武器升級"};
	public static String option = "選項";
	public static String version = "版本：";
	public static String modeSelect = "模式選擇";
	/**
	 * Difficulties in the order easy, normal and hell. tip[0] gives them one, two and three stars
	 * in that same order.
	 */
	public static String[] diffNames = {"娛樂難度", "普通難度", "地獄難度"};
	/**
	 * Four modes. Index 3 is the challenge mode that achieveDescript entries 15 to 17 speak of.
	 */
	public static String[] mode = {"經典模式", "普通模式", "無盡模式", "挑戰模式"};
	public static String exp = "經驗：";
	public static String upgradePts = " 升級點數";
	/**
	 * Nine medal names. achieveName repeats each one once per medalType tier, so medal m at tier t
	 * sits at index m * 3 + t. For example, medal 4 at gold (t = 2) is achieveName[14].
	 */
	public static String[] medalName = {"陸軍功績勳章", "資源節約勳章", "終身成就勳章", "盟軍防禦勳章", "機槍射手勳章", "紫心勳章", "英雄勳章", "轟炸機勳章", "固守勳章"};
	/**
	 * Seventeen names: the six towers in TurretDef order (0 machine gun through 5 heavy cannon),
	 * then the bomber, then ten enemy kinds. helpInfos holds the description at the same index.
	 */
	public static String[] helpNames = {"機槍陣地", "煙霧彈陣地", "單兵飛彈筒陣地", 
		"火焰噴射器陣地", "防空飛彈陣地", "重型加農砲陣地",
		"B-29重型轟炸機", "步兵", "履帶式機車", 
		"VW82型吉普車", "歐寶-閃電運兵卡車", "德軍三號戰車", 
		"豹式戰車", "虎式戰車", "亨舍爾HS-123戰鬥機", 
		"福克沃爾夫FW-190戰鬥機", "齊柏林飛艇"};
	/**
	 * Six entries. Indexes 1 and 5 are the sound-on and sound-off forms of one item; the other
	 * four are restart, save, help and main menu.
	 */
	public static String[] gameMenu = {"重新開始", "聲音：開", "儲存遊戲", "幫助","回主選單", "聲音：關"};
	public static String skipTut = "跳過教學";
	public static String pts = " 點";
	/**
	 * The spaces before the colon pad this label and loadingDiff to the same width.
	 */
	public static String loadingMode = "模式        ：";
	public static String loadingDiff = "難度        ：";
	public static String lose = "任務失敗";
	public static String win = "任務成功";

	public static String starsnow = "你已獲得 * 顆星";
	/**
	 * The 20 and the 60 in these two texts are literal characters, so they must be edited by hand
	 * if the unlock counts they state ever change.
	 */
	public static String need20stars = "需要20顆星才能解鎖這些關卡";
	public static String need60stars = "需要60顆星才能解鎖這些關卡";
	public static String ifyoulike = "如果你喜歡我們的遊戲，請為它+1並給我們五星好評來支援我們！";
	public static String sdcardnotavailable = "SD卡或內建SD卡不可用，請確保其可用後再試。";
	public static String score = "分數：";
	public static String life = "生命：";
	public static String type = "類型：";
	public static String damage = "傷害：";
	public static String effect = "效果：";
	public static String speed = "速度：";
	public static String range = "射程：";
	/**
	 * Label for a tower that fires with no wait, the 0 delay case described on
	 * TurretDef.TowerBean.delay.
	 */
	public static String dot = "持續傷害";
	/**
	 * ROUND and ROUND1 hold the text that goes before and after a wave number; each has its space
	 * on the side next to the number.
	 */
	public static String ROUND = "第 ";
	public static String ROUND1 = " 波";
	public static String hp = "生命值：";
	public static String sum = "數量：";
	public static String fly = "飛行";
	public static String[] scoreStr = {"名稱", "難度", "分數", "波數"};
	public static String start = "開始";
	public static String upgradeunits = "升級部隊";
	public static String ok = "確定";
	public static String no = "否";
	public static String yes = "是";
	public static String wanttocontinue = "  是否從最近的存檔點繼續？";
	/**
	 * Twelve slots in four groups of three, each a label and then two choices: graphics, sound,
	 * play and controls. The empty string at index 8 fills the play group, which has only one
	 * choice, so the later groups stay aligned.
	 */
	public static String[] optionStrs = {"畫質：", "低", "高", "聲音：", "開", "關", "玩法：", "網格", "", "操控：", "大", "小"};
	public static String points = "升級點數：";
	/**
	 * States the same rate of one upgrade point per 10000 score as tip[2]. The two texts are
	 * separate literals and have to be kept in agreement by hand.
	 */
	public static String getMorePoint = "升級點數不足！（在遊戲中每獲得10000分可增加1個升級點數。）";
	/**
	 * Index 4 warns that the space right above the missile tower is blind, which matches tower 4's
	 * minsight of 60 in TurretDef.
	 */
	public static String[] helpInfos = {
			"機槍陣地是基礎的防禦陣地，能有效攻擊敵方步兵，但對戰車等機動車輛效果甚微。",
			"煙霧彈陣地能發射煙霧彈阻礙敵人，從而有效降低敵人的行軍速度。",
			"單兵飛彈筒陣地是出色的防禦陣地，能對機動車輛和地面部隊造成較大傷害。",
			"火焰噴射器能持續噴射火焰，對一定範圍內的步兵或機動車輛單位造成持續傷害。敵人數量越多，效果越明顯。",
			"防空飛彈陣地是對空最強的武器，能精確發射地對空飛彈，迅速擊落敵機。注意飛彈陣地的正上方是雷達盲區。",
			"重型加農砲陣地能對地面單位造成巨大傷害，是對付地面大規模機械化部隊的殺手。",
			"B-29是第二次世界大戰中服役的最大型飛機之一。在二戰的最後幾個月裡，它是美國對日本帝國實施燃燒彈轟炸的主力機型，並執行了摧毀廣島和長崎的原子彈轟炸。",
			"步兵是專門接受徒步作戰訓練、與敵人面對面交戰的士兵，在歷次戰爭中一直承受著最多的傷亡。",
			"履帶式機車最初是為空降部隊設計的輕型牽引車。它由容克斯Ju 52運輸機運送，但不用降落傘空投。它的優勢在於它是唯一小到能裝進Ju 52貨艙的火砲牽引車。",
			"大眾桶車是由費迪南德·保時捷設計、由大眾公司在第二次世界大戰期間為德國軍隊（國防軍和武裝黨衛軍）生產的軍用車輛。",
			"第二次世界大戰前的幾年裡，歐寶是德國最大的卡車製造商。「閃電」（Blitz，德語意為閃電）這個名字於1930年首次用於歐寶卡車，到1934年，1噸型有四種基本型號，較大的2/2.5噸卡車則有十四種型號。",
			"三號戰車是德國在1930年代研製、在第二次世界大戰中大量使用的中型戰車的通稱。其正式名稱為Panzerkampfwagen III Sd Kfz. 141（簡稱PzKpfw III），意為「裝甲戰鬥車輛」。它用於對抗其他裝甲戰鬥車輛，並與支援步兵的四號戰車協同作戰。",
			"豹式戰車（PzKpfw IV）是第二次世界大戰中德國生產和部署數量最多的戰車，它還被用作許多其他戰鬥車輛的底盤，其中包括四號突擊砲戰車殲擊車、旋風式自行高射砲和灰熊式自行火砲。",
			"虎式戰車（PzKpfw VI Ausf. E 虎I）是德國於1942年研製並在第二次世界大戰中使用的重型戰車的通稱。虎I的設計讓德國國防軍第一次擁有了裝備88公釐火砲的戰車，這種火砲此前已證明對空中和地面目標都很有效。",
			"亨舍爾Hs 123是德國空軍在西班牙內戰以及第二次世界大戰初中期使用的單座雙翼俯衝轟炸機和近距離支援攻擊機。儘管設計已經過時，它仍在前線服役到1944年，最終因缺少可用的機體和零件才退役。",
			"福克沃爾夫FW-190是德國在第二次世界大戰中使用的單座單發戰鬥機，由庫爾特·坦克在1930年代末設計。它採用星型發動機，動力充沛，能比著名的同類機型梅塞施密特Bf 109攜帶更大的載荷。",
			"齊柏林飛艇是一種硬式飛艇，由德國的斐迪南·馮·齊柏林伯爵在20世紀初首創。它基於他在1874年提出、1893年細化的設計。他的方案於1894年經委員會審查，並於1899年3月14日在美國獲得專利。"};
	/**
	 * Six point-pack sizes. init pairs them with EN.buyPointsPrice by index, since this class has
	 * no prices of its own.
	 */
	public static String[] buyPoints = {"3000 點", "10000 點", "18000 點", "35000 點", "52000 點", "100000 點"};
	/**
	 * Forty-five level names: 15 main levels, then 15 Africa and 15 Asia extra levels.
	 * levelDescript has an entry at each of the same 45 indexes.
	 */
	public static String[] levelName = {"新兵訓練營", "搶灘登陸", "集結部隊", "橫跨法國", "揮師北上", "西伯利亞", "後院起火",
			"羅馬尼亞", "敵後潛行", "阻擊行動", "推進！", "突破", "包圍", "攻城戰", "最終勝利",
			"[額外戰役]非洲之戰 1", "[額外戰役]非洲之戰 2", "[額外戰役]非洲之戰 3", "[額外戰役]非洲之戰 4", "[額外戰役]非洲之戰 5", "[額外戰役]非洲之戰 6", "[額外戰役]非洲之戰 7", "[額外戰役]非洲之戰 8", "[額外戰役]非洲之戰 9", "[額外戰役]非洲之戰 10", "[額外戰役]非洲之戰 11", "[額外戰役]非洲之戰 12", "[額外戰役]非洲之戰 13", "[額外戰役]非洲之戰 14", "[額外戰役]非洲之戰 15",
			"[額外戰役]亞洲之戰 1", "[額外戰役]亞洲之戰 2", "[額外戰役]亞洲之戰 3", "[額外戰役]亞洲之戰 4", "[額外戰役]亞洲之戰 5", "[額外戰役]亞洲之戰 6", "[額外戰役]亞洲之戰 7", "[額外戰役]亞洲之戰 8", "[額外戰役]亞洲之戰 9", "[額外戰役]亞洲之戰 10", "[額外戰役]亞洲之戰 11", "[額外戰役]亞洲之戰 12", "[額外戰役]亞洲之戰 13", "[額外戰役]亞洲之戰 14", "[額外戰役]亞洲之戰 15"};
	public static String briefing = "簡報：";
	public static String buyUpgradePts = " 購買升級點數";
	public static String thsLevel = "本級：";
	public static String nextLevel = "下級：";
	public static String maxLevel = "已滿級";
	public static String help = "幫助";
	public static String back = "返回";
	/**
	 * Five labels in the order name, starting money, lives, waves and difficulty.
	 */
	public static String[] levelInfoTypes = {"名稱：", "初始資金：", "生命：", "波數：", "難度："};
	public static String bottomLan = "_________";
	public static String confirm = "確認";
	public static String build = "建造：";
	public static String waves = "波數：";
	public static String defeat = "殲敵數：";
	public static String scores = "分數：";
	/**
	 * Ten tutorial steps in order: dragging to build, hiding and opening the menu, calling the
	 * bomber, then money, lives, screenshot, fast-forward, pause and the menu button.
	 */
	public static String[] tut = {
		"按住圖示並拖到戰場上即可建造砲塔",
		"點選右箭頭隱藏選單",
		"點選左箭頭開啟選單",
		"點選並拖動轟炸機圖示到戰場上即可呼叫轟炸機。",
		"這裡的資金可用於建造砲塔。",
		"這裡顯示生命數。",
		"截圖按鈕可以擷取戰場畫面並分享到網路上。",
		"點選快轉按鈕可以加快遊戲速度。",
		"點選繼續/暫停按鈕可以繼續/暫停遊戲。",
		"點選選單按鈕可以叫出遊戲選單。"};
	/**
	 * Only the first 15 entries are full briefings; the 30 extra levels repeat their short titles.
	 */
	public static String[] levelDescript = {
		"我們將踏上正遭受德軍鐵騎蹂躪的歐洲戰場，這裡將是這場歷史性戰役的轉折點。",
		"英雄的鮮血將灑滿諾曼底的沙灘，我們的勝利必將是歷史上最重大的勝利。",
		"根據截獲的情報，一支德軍部隊即將經過一座小鎮，必須在這裡將他們攔住。",
		"我軍節節勝利，巴黎即將解放。我命令你在敵人的補給線上佈防，切斷他們的增援。",
		"我軍主力在河流交匯處遭到攻擊，敵人正計劃炸燬大橋。我們不能失去這條補給線，你必須攔住敵人，不讓他們靠近大橋。",
		"我們即將解放布魯塞爾，你的部隊很快將遭到正面進攻。儘快建立防線。",
		"我們的重型武器需要經阿姆斯特丹港運輸。這些戰略物資對我們非常重要，你必須在城外佈防。",
		"同樣的歌聲已在不來梅四處傳唱。這是一場解放之戰，我們將保衛每個人的家園。",
		"我們將沿易北河展開戰鬥，必須奪取這條重要的河流。這一戰將使戰場的天平更加倒向我們。",
		"我們即將突破柏林外圍，但我軍無法炸燬柏林的城牆。你需要在這裡建立防禦網，等待我們的第二批援軍。",
		"指揮官，這是我們的第二批援軍。他們將從南面攻入柏林，與你的部隊一起爭取最後的勝利。",
		"我們將奪取法蘭克福的兵工廠，切斷敵人機械化部隊的補給。你的部隊要防守戰場的側翼，防止敵人迂迴包抄，爭取更多時間。",
		"我們將穿過法蘭克福與波茨坦之間陰暗的森林，突襲並攻佔敵人最後的外圍防線。",
		"籠罩在波茨坦上空的法西斯之盾也將被撕碎，我們將佔領柏林的後院。",
		"進攻柏林！我們將贏得這場意義非凡的偉大勝利。",
			"非洲之戰 1", "非洲之戰 2", "非洲之戰 3", "非洲之戰 4", "非洲之戰 5", "非洲之戰 6", "非洲之戰 7", "非洲之戰 8", "非洲之戰 9", "非洲之戰 10", "非洲之戰 11", "非洲之戰 12", "非洲之戰 13", "非洲之戰 14", "非洲之戰 15",
			"亞洲之戰 1", "亞洲之戰 2", "亞洲之戰 3", "亞洲之戰 4", "亞洲之戰 5", "亞洲之戰 6", "亞洲之戰 7", "亞洲之戰 8", "亞洲之戰 9", "亞洲之戰 10", "亞洲之戰 11", "亞洲之戰 12", "亞洲之戰 13", "亞洲之戰 14", "亞洲之戰 15"};
	public static String stars = "星數：";
	/**
	 * Entry 12 says the bazooka tower cannot hit air units, in line with tower 2's bulletType of 0
	 * (ground only) in TurretDef.
	 */
	public static String[] tip = {
		"提示：娛樂難度過關獲得1顆星，普通難度獲得2顆星，地獄難度獲得3顆星。",
		"提示：煙霧彈非常有用，它不僅能減慢敵人的速度，還能讓敵人聚在一起，便於一舉殲滅。",
		"提示：每場戰鬥中每獲得10000分，你就能得到1個升級點數，軍銜也會隨之晉升。",
		"提示：升級點數可以用來升級砲塔，讓你更輕鬆地通過後面的關卡。",
		"提示：消滅某些特別強大的敵人可以獲得額外的資金。",
		"提示：每場戰鬥都能獲得一些經驗值，直到你晉升為五星上將。",
		"提示：挑戰高難度的關卡和模式可以獲得各種榮譽。",
		"提示：轟炸機在初期是很有用的武器，升級之後在後面的關卡中也能繼續發揮作用。",
		"提示：轟炸機升級到10級後，最多可以呼叫5架轟炸機。",
		"提示：在娛樂難度下消滅敵人無法獲得升級點數。",
		"提示：娛樂難度總是很簡單，但你一定喜歡挑戰。",
		"提示：娛樂難度下無法獲得勳章，想要勳章就去挑戰普通或地獄難度吧！",
		"提示：注意，單兵飛彈筒陣地無法攻擊空中單位。",
		"提示：砲塔的升級可以按半價賣出。"};
	public static String[] medalType = {"#銅", "#銀", "#金"};
	public static String[] achieveName = {"陸軍功績勳章 #銅", "陸軍功績勳章 #銀", "陸軍功績勳章 #金",
		"資源節約勳章 #銅", "資源節約勳章 #銀", "資源節約勳章 #金",
		"終身成就勳章 #銅", "終身成就勳章 #銀", "終身成就勳章 #金",
		"盟軍防禦勳章 #銅", "盟軍防禦勳章 #銀", "盟軍防禦勳章 #金",
		"機槍射手勳章 #銅", "機槍射手勳章 #銀", "機槍射手勳章 #金",
		"紫心勳章 #銅", "紫心勳章 #銀", "紫心勳章 #金",
		"英雄勳章 #銅", "英雄勳章 #銀", "英雄勳章 #金",
		"轟炸機勳章 #銅", "轟炸機勳章 #銀", "轟炸機勳章 #金",
		"固守勳章 #銅", "固守勳章 #銀", "固守勳章 #金"};
	/**
	 * Twenty-seven descriptions parallel to achieveName. Each group of three tightens one
	 * condition from bronze to gold, for example fewer than 45, then 30, then 15 towers.
	 */
	public static String[] achieveDescript = {
		"授予以少於45座砲塔贏得一場戰鬥的指揮官。",
		"授予以少於30座砲塔贏得一場戰鬥的指揮官。",
		"授予以少於15座砲塔贏得一場戰鬥的指揮官。",
		"授予在一場戰鬥中節省$1000的指揮官。",
		"授予在一場戰鬥中節省$5000的指揮官。",
		"授予在一場戰鬥中節省$10000的指揮官。",
		"授予完成所有戰鬥並獲得1星評價的指揮官。",
		"授予完成所有戰鬥並獲得2星評價的指揮官。",
		"授予完成所有戰鬥並獲得3星評價的指揮官。",
		"連續玩本遊戲1週。",
		"連續玩本遊戲2週。",
		"連續玩本遊戲3週。",
		"授予只用機槍砲塔完成一場戰鬥的指揮官。",
		"授予只用機槍砲塔完成一場戰鬥5次的指揮官。",
		"授予只用機槍砲塔完成一場戰鬥10次的指揮官。",
		"授予在挑戰模式中贏得一場戰鬥的指揮官。",
		"授予在挑戰模式中贏得一場戰鬥5次的指揮官。",
		"授予在挑戰模式中贏得一場戰鬥10次的指揮官。",
		"授予摧毀1000個單位的指揮官。",
		"授予摧毀10000個單位的指揮官。",
		"授予摧毀100000個單位的指揮官。",
		"授予用轟炸機摧毀100個單位的指揮官。",
		"授予用轟炸機摧毀500個單位的指揮官。",
		"授予用轟炸機摧毀1000個單位的指揮官。",
		"授予在一場戰鬥中防守200波的指揮官。",
		"授予在一場戰鬥中防守400波的指揮官。",
		"授予在一場戰鬥中防守600波的指揮官。"};
	/**
	 * Indexes 0 to 11 are two upgrades per tower in TurretDef order; the smoke tower's first is
	 * slowdown and the flamethrower's second is flame range. Indexes 12 and 13 are the bomber's
	 * attack and time. From 14 on, five items each alternate with an empty string.
	 */
	public static String[] shopItemName = {"攻擊力", "作戰範圍", "減速效果(%)", "作戰範圍", "攻擊力", "作戰範圍", "攻擊力", "火焰範圍",
		"攻擊力", "作戰範圍", "攻擊力", "作戰範圍", "轟炸機攻擊力", "轟炸機時間", "額外生命", "", "額外資金", "",
		"升級點數倍率(%)", "", "資金倍率(%)", "", "經驗加成(%)", ""};

	/**
	 * Only assigns to Lan's static fields. Running it twice changes nothing more, and a later call
	 * to another language's init overwrites the fields that it also assigns.
	 */
	public static void init() {
		Lan.TYPE = Lan.CN_TW;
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
		Lan.diffNames = diffNames;
		Lan.levelName = levelName;
		Lan.tip = tip;
		Lan.medalName = medalName;
		Lan.medalType = medalType;
		Lan.achieveName = achieveName;
		Lan.achieveDescript = achieveDescript;
		Lan.shopItemName = shopItemName;
		Lan.getMorePoint = getMorePoint;
		Lan.helpNames = helpNames;
		Lan.helpInfos = helpInfos;
		Lan.version = version;
		Lan.buyPoints = buyPoints;
		// The prices are taken from EN because this class declares none.
		Lan.buyPointsPrice = EN.buyPointsPrice;
		Lan.levelName = levelName;
		Lan.briefing = briefing;
		Lan.levelDescript = levelDescript;
		Lan.tip = tip;
		Lan.mode = mode;
		Lan.buyUpgradePts = buyUpgradePts;
		Lan.pts = pts;
		Lan.thsLevel = thsLevel;
		Lan.nextLevel = nextLevel;
		Lan.maxLevel = maxLevel;
		Lan.help = help;
		Lan.back = back;
		Lan.levelInfoTypes = levelInfoTypes;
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
		Lan.optionStrs = optionStrs;
		Lan.gameMenu = gameMenu;
		// shopItemName0 also comes from EN, as this class has no such field.
		Lan.shopItemName0 = EN.shopItemName0;
		Lan.points = points;
		Lan.sdcardnotavailable = sdcardnotavailable;
		Lan.ifyoulike = ifyoulike;
		Lan.starsnow = starsnow;
		Lan.need20stars = need20stars;
		Lan.need60stars = need60stars;
	}
}
