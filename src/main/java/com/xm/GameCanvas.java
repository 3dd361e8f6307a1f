/*
 * Runs a whole Android game inside one View: the constructor starts a thread whose run loop ticks
 * about every 60 ms, posting a redraw and advancing the menu fade, the round logic and the
 * end-screen animation. onDraw paints one of five screens picked by state (logo, menu, settings,
 * help, game), and the key and touch handlers move cursors, toggle flags and switch state; both
 * threads read and write the same fields. In a round, 11 stone columns are drawn, one to three
 * random columns get a gap of one of four heights, and after a shaking countdown the upper blocks
 * drop; the role survives only if it stands in a gap column. Init must run before the menu or game
 * screens work, since it creates save and sound and decodes every bitmap, and it ends by switching
 * state to MENU. Progress, best level and the music and sound switches persist through numbered
 * int and boolean slots of save.
 */
package com.xm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;
import java.util.Vector;

/**
 * Implements Runnable so that run() can serve as the game loop on the thread started by the
 * constructor.
 */
public class GameCanvas extends View implements Runnable{
	/**
	 * Values of state; onDraw, logic, gameOverLogic, onKeyDown and onTouchEvent all switch on
	 * them.
	 */
	public final int MENU = 0;
	public final int GAME = 1;
	public final int SET = 2;
	public final int HELP = 3;
	public final int LOGO=4;
	
	private String fpsText = "";
	private Bitmap ImageStone;

	public Bitmap []gameOver;
	public SoundPo po;
	public Sound sound;
	public File save;
	public  DrawNumber number;
	
	/**
	 * Screen size in pixels and its ratio to the design size in Date; a view twice the design
	 * width gives sa 2. onDraw scales the canvas by these, and touch() scales its rectangles by
	 * them.
	 */
	public static float screen_w;
	public static float screen_h;
	public static float sa;// 横向扩展比例
	public static float sb;// 纵向扩展比例

	public final int key_return = KeyEvent.KEYCODE_BACK;
	/**
	 * Checked alongside KEYCODE_MENU in the game key handler; either one opens the pause panel.
	 */
	public final int key_menu = 99;

	/**
	 * timer cycles 0 to 2 in titleLogic; role_time counts ticks for the idle role animation in
	 * logic.
	 */
	int timer ;
	int role_time ;
	
	/**
	 * Makes touch rectangles 9 and 10 follow the role: with xx 367, rect 9 spans width 367 from x
	 * 0 and rect 10 starts at 432 with width Date.SCREEN_WIDTH minus 432. logic calls this on
	 * every game tick.
	 */
	public void changeTouch910(){
		XXYY[9][2] = xx;
		XXYY[10][0] = xx + 65;
		XXYY[10][2] = Date.SCREEN_WIDTH - xx - 65;
	}
	/**
	 * Outlines rectangles 9 and 10 in red and blue.
	 */
	public void drawTouch910(Canvas canvas){
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setColor(Color.RED);
		canvas.drawRect(XXYY[9][0], XXYY[9][1], XXYY[9][2], XXYY[9][3], strokePaint);
		strokePaint.setColor(Color.BLUE);
		canvas.drawRect(XXYY[10][0], XXYY[10][1], XXYY[10][2] + XXYY[10][0], XXYY[10][3], strokePaint);
	}
	
	int key;

	/**
	 * Per column: [0] picks the stone image (0 to 2), [1] the background image (0 to 3); chosen
	 * once in Init, so each column keeps its look across rounds.
	 */
	private int[][] stoneKinds;
	
	/**
	 * onDraw rotates menu[1] by translateX degrees about (147, 83), then shifts it by (67, 50).
	 */
	public Matrix mMatrixRotate = new Matrix();

	/**
	 * getWidth and getHeight are normally 0 before layout, so sa and sb stay 0 until onSizeChanged
	 * runs. The loop thread starts here, while state is LOGO, so only the logo logic runs until
	 * Init.
	 */
	public GameCanvas(Context context){
		super(context);
		mPaint = new Paint();
		state=LOGO;
		this.context=context;
		logo=new LogoView(context,this);
		screen_w = getWidth();
		screen_h = getHeight();
		sa = screen_w / Date.SCREEN_WIDTH;
		sb = screen_h / Date.SCREEN_HEIGHT;
		Thread thread = new Thread(this);
		thread.start();
	}
	@Override
	protected void onSizeChanged(int w,int h,int oldw,int oldh){
		screen_w = getWidth();
		screen_h = getHeight();
		sa = screen_w / Date.SCREEN_WIDTH;
		sb = screen_h / Date.SCREEN_HEIGHT;
	}
	/**
	 * Vertical offsets added to the falling parts: 0 during the countdown, 210 and 186 once the
	 * blocks have dropped.
	 */
	int speendH = 0;
	int speed = 0;

	// 为每个空隙生成位置和高度
	private int[][] generateGaps(int total) {
		int[][] result = new int[0][2];
		if (total > 0 && total < 4) {
			result = new int[total][2];
		}
		for (int i = 0; i < total; i++) {
			result[i] = new int[2];
			result[i][1] = gapChoices[rand.nextInt(4)];
			result[i][0] = rand.nextInt(40) + 337 - result[i][1];
		}
		return result;
	}

	// 随机挑选互不相同的列
	private int[] determineCol(int total) {
		int[] result = new int[0];
		if (total > 0 && total < 4) {
			result = new int[total];
		}
		for (int i = 0; i < total; i++) {
			result[i] = rand.nextInt(11);
			if (i > 0) {
				for (int j = 0; j < i; j++) {
					if (result[j] == result[i]) {
						i--;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * One random bottom height, 337 to 376, per solid column; callers pass 11 minus the gap count,
	 * that is 8 to 10, the only range the array is sized for.
	 */
	private int[] determineCuts(int total) {
		int[] result = new int[0];
		if (total > 7 && total < 11) {
			result = new int[total];
		}
		for (int i = 0; i < total; i++) {
			result[i] = rand.nextInt(40) + 337;
		}
		return result;
	}

	/**
	 * Called at the end of the menu drawing; it draws nothing.
	 */
	public  void drawTitle(Canvas canvas) {
		
	}

	static Random rand = new Random();
	/**
	 * 0 is the countdown before the drop, when the role may move; 1 is after the drop, when
	 * survival is checked until the next round begins.
	 */
	private int GameState = 0;

	/**
	 * 0 draws the animated standing role; 1 to 4 draw the crouched pose for gapChoices index 0 to
	 * 3.
	 */
	public int RoleState = 0;
	public Bitmap []menu;
	
	public Bitmap []arrow;
	public Bitmap imgReturn;
	public Bitmap imgStop;
	int time1 = 0;

	private Bitmap ImageStoneTop;

	/**
	 * x of the two end-screen buttons; -156 starts the left one off screen, and gameOverLogic
	 * slides both toward 337.
	 */
	public int bx_left =- 135 - 21;
	public int bx_right = Date.SCREEN_WIDTH;

	/**
	 * Equals the column pitch, so one step moves the role exactly one column (columns sit at 42 +
	 * 65 * i).
	 */
	private int Speed = 65;
	
	/**
	 * Both arrays are refilled on every game frame by onDraw, one entry per column.
	 */
	int[] bottomYs = new int[11]; // 为方块放置的y坐标
	int[] gapsHeight = new int[11]; // 每个方块上方的空隙高度
	int colIndex = 0;
	
	private Bitmap[] ImageStoneBg;
	public int title_loop;
	int[] slotX = new int[11]; // 角色所在的块所在列x坐标
	boolean IsHelp;
	int[] cols; // 方块所在的列
	int[][] gaps; // 空隙
	int[] cuts; // 切割各方块
		
	private Bitmap[] imageStoneCopy;
	private Bitmap[] ImageStone1;
	
	/**
	 * Order matters: index k maps to RoleState k + 1 and to imageRole(k + 1), and onDraw compares
	 * stored gap heights against these exact values.
	 */
	int[] gapChoices = { 62, 38, 24, 81 }; // 随机挑选空隙

	private Bitmap[] imageNum;

	public Paint p = new Paint();

	boolean IsSave;

	int time =0 ;
	
	public boolean isOk = true;
	
	/**
	 * Resets a round for a fresh game: new gap layout, role back to the middle column, level 1,
	 * zeroed counters and offsets, best level re-read from slot 0, and the end-screen panel and
	 * buttons back off screen. It needs save, so Init must have run.
	 */
	public void initData() { // 设定
		p = new Paint();
		isGameOver = false;
		isOn1 = false;
		isPause = false;
		time++;
		time1++;

		isPause1 = false;
		isShow = false;
		RoleState = 0;
		// 1 to 3 gap columns; the cuts cover the remaining columns so that gaps and cuts together
		// fill all 11.
		int amount = rand.nextInt(3) + 1;
		cols = determineCol(amount);
		gaps = generateGaps(amount);
		cuts = determineCuts(11 - amount);
		speendH = 0;
		speed = 0;
		
		// 367 is 42 + 65 * 5, column 5, the middle of 0 to 10.
		xx = 367;
		time = 0;
		GameState = 0;
		isDead = false;
		isShow_r = true;
		level = 1;
		Maxlevel = save.Read(0);
		num = 0;
		isShow_r = true;
		roleActive = false;
		isSp = false;
		
		isWin=false;
		isMenu = false;
		menuWait=0;
		button_key=209;
		g_y = 0;
		bx_left = -156;
		bx_right = Date.SCREEN_WIDTH;
		isOk = false;
	}
	/**
	 * Creates the save, sound and number helpers, restores saved progress, decodes every bitmap
	 * and builds the first layout. Each Date resource array must be no longer than the array sized
	 * for it here (4, 10, 3, 4, 3, 5, 11, 9, 4). It ends by setting state to MENU, so the menu is
	 * drawn only after its bitmaps exist.
	 */
	public void Init() {
		save = new File(context);
		sound = new Sound(context);
		po = new SoundPo(this);
		p = new Paint();
		number=new DrawNumber();
		isWin = false;
		// Save slots used here: int 0 is the best level, 1 the level, 2 button_key, 3 menu_y and 6
		// num. Boolean 0 is isSet (gates the music), 1 is isSet1 (gates the sound effects), 4 is
		// isGame and 5 is isGameOver. The menu cursor, the level and num are restored only when the
		// last session did not end in game over.
		Maxlevel = save.Read(0);//记录
		isGameOver = save.Readb(5);
		if (!isGameOver) {
			isGame=save.Readb(4);
			level=save.Read(1);
			num=save.Read(6);
			button_key=save.Read(2);
			menu_y=save.Read(3);	
		
		}
		
		ImageStone = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.stone);
		imageRole = new Bitmap[4];
		for (int i = 0; i < Date.role.length; i++) {

			imageRole[i]=BitmapFactory.decodeResource(
						context.getResources(), Date.role[i]);
		}	
		imageRole1 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.role1);
		imageRole2 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.role2);
		imageRole3 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.role3);
		imageRole4 = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.role4);
		
		imageWin = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.win);

		imgReturn = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.word);
		// ImageStoneTop is the stone turned 180 degrees; onDraw places it at the top edge of the
		// game screen.
		Matrix matrix = new Matrix();
		matrix.postRotate(180);
		int x = ImageStone.getWidth();
		int y = ImageStone.getHeight();

		ImageStoneTop = Bitmap.createBitmap(ImageStone, 0, 0, x, y, matrix,
				true);
		imageNumLeft= BitmapFactory.decodeResource(context.getResources(),
				R.drawable.maxnum);
		imageNumRight= BitmapFactory.decodeResource(context.getResources(),
				R.drawable.currentnum);
		imageNum = new Bitmap[10];
		for (int i = 0; i < 10; i++) {
			imageNum[i] = BitmapFactory.decodeResource(context.getResources(),
					Date.NumberOff[i]);
		}
		
		ImageStone1 = new Bitmap[3];
		for (int i = 0; i < Date.stoneIndex.length; i++) {
			ImageStone1[i] = BitmapFactory.decodeResource(
					context.getResources(), Date.stoneIndex[i]);
		}

		ImageStoneBg = new Bitmap[4];
		for (int i = 0; i < Date.stoneBgIndexCopy.length; i++) {
			ImageStoneBg[i] = BitmapFactory.decodeResource(
					context.getResources(), Date.stoneBgIndexCopy[i]);
		}
		
		int amount = rand.nextInt(3) + 1;
		cols = determineCol(amount);
		gaps = generateGaps(amount);
		cuts = determineCuts(11 - amount);

		// The look of each column is fixed here for the whole session; initData and logic change
		// only the layout.
		stoneKinds = new int[11][2];
		for (int i = 0; i < 11; i++) {
			stoneKinds[i][0] = rand.nextInt(3);// 方块类型
			stoneKinds[i][1] = rand.nextInt(4); // 背景类型
		}
		imageStoneCopy = new Bitmap[3];
		for (int i = 0; i < Date.stoneIndexCopy.length; i++) {
			imageStoneCopy[i] = BitmapFactory.decodeResource(
					context.getResources(), Date.stoneIndexCopy[i]);
		}

		gameOver=new Bitmap[5];
		for(int i=0;i<Date.gameOver.length;i++){
			gameOver[i] = BitmapFactory.decodeResource(this.getResources(), Date.gameOver[i]);
		}
		
		call=new Bitmap[11];
		for(int i=0;i<Date.call.length;i++){
			call[i] = BitmapFactory.decodeResource(this.getResources(), Date.call[i]);
		}
		menu=new Bitmap[9];
		for(int i=0;i<Date.menu.length;i++){
			menu[i]=BitmapFactory.decodeResource(this.getResources(), Date.menu[i]);
		}
		
		set = BitmapFactory.decodeResource(this.getResources(), R.drawable.title_set);
		
		help=new Bitmap[4];
		for(int i=0;i<Date.help.length;i++){
			help[i]=BitmapFactory.decodeResource(this.getResources(), Date.help[i]);
		}
		arrow=new Bitmap[2];
		arrow[0]=BitmapFactory.decodeResource(this.getResources(),R.drawable.left_arrow);
		arrow[1]=BitmapFactory.decodeResource(this.getResources(),R.drawable.right_arrow);
		imgStop=BitmapFactory.decodeResource(this.getResources(),R.drawable.stop);
		state=MENU;
	}

	public void onDraw(Canvas canvas) {
		
		// Every coordinate below is in design units; this scale maps them to the real screen.
		canvas.scale(sa, sb);
		
		switch(state){
		//menu
		case MENU:
			// alpha rises from 100 to 255 by 5 per tick in ChangeLogic, so the menu background
			// fades in over 31 ticks.
			p.setAlpha(alpha);
			canvas.drawBitmap(menu[0], 0, 0, p);
			mPaint.setAntiAlias(true);
			mMatrixRotate.setRotate(translateX, 147, 83);
			mMatrixRotate.postTranslate(67, 50);
			canvas.drawBitmap(menu[1], mMatrixRotate, p);	
		
			// Four plain frames 61 apart at y 169 to 352, the same rows as touch rects 1 to 4.
			for (int i = 0; i < 4; i++) {
				canvas.drawBitmap(menu[2],435,169+i*61, null);
			}
			canvas.drawBitmap(menu[2], 435, menu_y-offyl, p);
			
			// The highlight sits at button_key minus offyl: 209 gives 169, 392 gives 352, and 148
			// gives 108, the extra top row used while a game can be resumed.
			canvas.drawBitmap(menu[3], 435, button_key-offyl, p);

			// When a session can be resumed, menu[5] is drawn over the 169 row.
			if(isGame){
				canvas.drawBitmap(menu[5], 435, 169, null);
			}
			canvas.drawBitmap(menu[4], 435,menu_y-offyl, p);
			canvas.drawBitmap(menu[6],435,230,p);
			canvas.drawBitmap(menu[7],435,291,p);
			canvas.drawBitmap(menu[8],435,352,p);
			
			drawTitle(canvas);
			break;
			
		case GAME://区域
			canvas.drawBitmap(menu[0], 0, 0, p);
			canvas.drawBitmap(ImageStone, 0, 401, null);
			canvas.drawBitmap(ImageStoneTop, 0, -40, null);
			
			// Gap columns: gaps[k] pairs with cols[k], and vec records which columns they took so
			// the solid loop can skip them.
			int colCount = 0;
			Vector<String> vec = new Vector<String>();
			for (int[] gap : gaps) {
				if (colCount >= cols.length) {
					break;
				}
				colIndex = cols[colCount++];
				vec.add(String.valueOf(colIndex));
				// Hangs the background 579 above the gap top: a top of 309 gives -270, and after
				// the drop speendH 210 lowers it to -60.
				int stoneRealY = gap[0] - 160 - 369 - 35 - 15;
				int stoneX = colIndex * 65 + 42;
				canvas.drawBitmap(ImageStoneBg[stoneKinds[colIndex][1]], stoneX, stoneRealY + speendH, null);
				canvas.drawBitmap(imageStoneCopy[stoneKinds[colIndex][0]], stoneX, y1 + gap[0] - (88 + 160) - 35 + speendH, null);
				// Top of the lower stone, 10 below the gap bottom; the role is drawn relative to
				// this value.
				int bottomY = gap[0] + gap[1] + 10;
				bottomYs[colIndex] = bottomY;
				slotX[colIndex] = stoneX;
				
				// After the drop, a role standing in this column takes the pose for the gap
				// height. gapsHeight is read before it is refreshed below, so the value seen is
				// the one stored on the previous frame.
				if (GameState == 1 && roleActive) {
					if (gapsHeight[colIndex] == gapChoices[0] && slotX[colIndex] == xx) {
						RoleState = 1;
					}
					if (gapsHeight[colIndex] == gapChoices[1] && slotX[colIndex] == xx) {
						RoleState = 2;
					}
					if (gapsHeight[colIndex] == gapChoices[2] && slotX[colIndex] == xx) {
						RoleState = 3;
					}
					if (gapsHeight[colIndex] == gapChoices[3]&& slotX[colIndex] == xx) {
						RoleState = 4;
					}
				}else{
					RoleState=0;
				}
				if (isOnGap&&slotX[colIndex] == xx) {
					if( gapsHeight[colIndex] == gapChoices[0]){
						RoleState = 1;
					}else if( gapsHeight[colIndex] == gapChoices[1]){
						RoleState = 2;
					}else if( gapsHeight[colIndex] == gapChoices[2]){
						RoleState = 3;
					}else if( gapsHeight[colIndex] == gapChoices[3]){
						RoleState = 4;
					}
						
				}
				
				// Stored after the pose checks, for the next frame's survival test.
				gapsHeight[colIndex] = gap[1];
				canvas.drawBitmap(ImageStone1[stoneKinds[colIndex][0]], stoneX, bottomY, null);
			}
			// Solid columns take cuts in column order, skipping every column held in vec.
			int cutCount = 0;
			for (int i = 0; i < 11; i++) {
				if (vec.contains(String.valueOf(i))) {
					continue;
				}
				if (cutCount >= cuts.length) {
					break;
				}
				int cut = cuts[cutCount++];
				
				// Same idea as above: the background hangs 564 above the cut height.
				int stoneRealY2 = cut - 160 - 369 - 5 - 25 - 5;
				int stoneX2 = i * 65 + 42;
				canvas.drawBitmap(ImageStoneBg[stoneKinds[i][1]], stoneX2, stoneRealY2 + speendH, null);
				canvas.drawBitmap(imageStoneCopy[stoneKinds[i][0]], stoneX2, y1 + cut - (88 + 160) - 25 + 5 + speendH, null);
				// No gap here, so the lower stone starts 10 below the cut.
				int bottomY2 = cut + 10;
				bottomYs[i] = bottomY2;

				// A height of 0 marks a solid column; after the drop a role standing here sets
				// isDead, which logic turns into game over on its next tick.
				gapsHeight[i] = 0;
				
				if (GameState == 1 && roleActive) {
					if (stoneX2 == xx && gapsHeight[i] == 0) {
						isDead = true;
						RoleState = 0;
					}
				}
				canvas.drawBitmap(ImageStone1[stoneKinds[i][0]], stoneX2, bottomY2, null);
			}
			// Edge pieces outside the 11 columns at x -23 and 757; their upper parts move with
			// speed rather than speendH.
			canvas.drawBitmap(ImageStone1[0], -23, 343, null);
			canvas.drawBitmap(ImageStone1[1], 757, 343, null);
			canvas.drawBitmap(imageStoneCopy[0], -23, y1 + 79
					+ speed, null);
			canvas.drawBitmap(imageStoneCopy[1], 757, y1 + 79
					+ speed, null);
			canvas.drawBitmap(ImageStoneBg[0], -23, y1 - 275
					+ speed, null);
			canvas.drawBitmap(ImageStoneBg[0], 757, y1 - 275
					+ speed, null);
			canvas.drawBitmap(imageNumLeft, 14+15, 0, null);
			canvas.drawBitmap(imageNumRight, 518+15,0, null);
			
			// Best level on the left and current level on the right, drawn with the digit images.
			number.drawNum(canvas, imageNum, Maxlevel, 203, 29, 2, 14, null);
			number.drawNum(canvas, imageNum, level, 714, 29, 2, 14, null);
			// The arrows and pause button sit on touch rects 18, 19 and 17 and are hidden while an
			// end screen shows.
			if(!isGameOver&&!isWin){
				canvas.drawBitmap(arrow[0], XXYY[18][0], XXYY[18][1], null);
				canvas.drawBitmap(arrow[1], XXYY[19][0], XXYY[19][1], null);
				canvas.drawBitmap(imgStop, XXYY[17][0], XXYY[17][1], null);
			}
			
			// The column under the role is (xx - 42) / 65, so xx 367 reads bottomYs[5]. Each pose
			// subtracts its own height from that stone top so the sprite rests on the stone.
			switch (RoleState) {
			case 0:
				if (isShow_r) {
					canvas.drawBitmap(imageRole[loop],
							xx,
							bottomYs[(xx - 42) / 65] 
									- 83 + 6, null);
				}
				break;
			case 1:
				canvas.drawBitmap(imageRole1, xx,
						bottomYs[(xx - 42) / 65] 
								- 62 + 3, null);
				break;
			case 2:
				canvas.drawBitmap(imageRole2, 
						xx,
						bottomYs[(xx - 42) / 65] 
								- 38 + 3, null);
				break;
			case 3:
				canvas.drawBitmap(imageRole3, 
						xx,
						bottomYs[(xx - 42) / 65] 
								- 24 + 6, null);
				break;
			case 4:
				canvas.drawBitmap(imageRole4,
						xx,
						bottomYs[(xx - 42) / 65] 
								- 81 + 3, null);
				break;
			}
			if (isWin) {
				canvas.drawBitmap(imageWin, 164, g_y, null);
				canvas.drawBitmap(gameOver[1], bx_left, 278, null);
				canvas.drawBitmap(gameOver[3], bx_left, 278, null);
				if (isOn) {
					canvas.drawBitmap(gameOver[2], bx_left, 278, null);
					canvas.drawBitmap(gameOver[3], bx_left, 278, null);
				}
				canvas.drawBitmap(gameOver[1], bx_right, 344, null);
				canvas.drawBitmap(gameOver[4], bx_right, 344, null);
				if (isOn1) {
					canvas.drawBitmap(gameOver[2], bx_left, 344, null);
					canvas.drawBitmap(gameOver[4], bx_left, 344, null);
				}
			}
			// The panel drops in at g_y and the buttons slide in at y 278 (retry, highlighted by
			// isOn) and 344 (menu).
			if (isGameOver) {//gameover
				// Clearing isCall keeps the pause panel from drawing over the game-over panel.
				isCall = false;
				canvas.drawBitmap(gameOver[0], 164, g_y, null);
				canvas.drawBitmap(gameOver[1], bx_left, 278, null);
				canvas.drawBitmap(gameOver[3], bx_left, 278, null);
				if (isOn) {
					canvas.drawBitmap(gameOver[2], bx_left, 278, null);
					canvas.drawBitmap(gameOver[3], bx_left, 278, null);
				}
				canvas.drawBitmap(gameOver[1], bx_right, 344, null);
				canvas.drawBitmap(gameOver[4], bx_right, 344, null);
				if (isOn1) {
					canvas.drawBitmap(gameOver[2], bx_left, 344, null);
					canvas.drawBitmap(gameOver[4], bx_left, 344, null);
				}
			}

			// Pause panel: call_key 183 is resume and 245 is back to menu; call_key1 314 and 361
			// are the music and sound rows, with call[8] or call[9] showing each switch as on or
			// off.
			if (isCall) {
				canvas.drawBitmap(call[0], 135, 136, null);
				canvas.drawBitmap(call[1], 339, 183, null);
				canvas.drawBitmap(call[3], 339, 183, null);
				if (call_key == 183) {
					canvas.drawBitmap(call[2], 339, 183, null);
					canvas.drawBitmap(call[3], 339, 183, null);
				}
				canvas.drawBitmap(call[1], 339, 245, null);
				canvas.drawBitmap(call[4], 339, 245, null);
				if (call_key == 245) {
					canvas.drawBitmap(call[2], 339, 245, null);
					canvas.drawBitmap(call[4], 339, 245, null);
				}
				
				if (call_key1 == 314||call_key1==361) {
					canvas.drawBitmap(call[5], 280, call_y1, null);
				}
				canvas.drawBitmap(call[6], 343, 314, null);
				canvas.drawBitmap(call[7], 343, 361, null);
				if (isSet) {
					canvas.drawBitmap(call[8], 454, 314, null);
				} else {
					canvas.drawBitmap(call[9], 454, 314, null);
				}
				if (isSet1) {
					canvas.drawBitmap(call[8], 454, 361, null);
				} else {
					canvas.drawBitmap(call[9], 454, 361, null);
				}
				
				if(call_key2==320||call_key2==368){
					canvas.drawBitmap(call[10],295,call_y2,null);
				}
			}
			canvas.scale(sa, sb);
			canvas.save();
			
			break;
		// Settings rows: set_key 251 is music, 298 is sound and 345 is back, 47 apart.
		case SET:
			canvas.drawBitmap(menu[0], 0, 0, p);
			canvas.drawBitmap(call[0], 175, 144, null);
			canvas.drawBitmap(menu[1], 38, 32, null);
			canvas.drawBitmap(set, 271, 199, null);
			if(set_key==251||set_key==298){
			canvas.drawBitmap(call[5], 285, set_y, null);
			}
			canvas.drawBitmap(call[6], 372, 251, null);
			canvas.drawBitmap(call[7], 372, 298, null);
			if (state == SET) {
				if (isSet) {
					canvas.drawBitmap(call[8], 489, 251, null);
				} else {
					canvas.drawBitmap(call[9], 489, 251, null);
				}
				if (isSet1) {
					canvas.drawBitmap(call[8], 489, 298, null);
				} else {
					canvas.drawBitmap(call[9], 489, 298, null);
				}
			}
			if(set_key==251||set_key==298){
				canvas.drawBitmap(call[10], 319, set_key1, null);
			}
			
			canvas.drawBitmap(call[1], 372, 345, null);
			if (set_key == 345) {
				canvas.drawBitmap(call[2], 372, 345, null);
			}
			canvas.drawBitmap(call[4], 372, 345, null);
			break;
		// Help text is drawn directly with mPaint; isBackOn picks the pressed look of the back
		// button.
		case HELP:
			canvas.drawBitmap(menu[0], 0, 0, p);
			canvas.drawBitmap(call[0], 175, 144, null);
			canvas.drawBitmap(menu[1], 38, 32, null);
			canvas.drawBitmap(help[0], 265, 200, null);
			canvas.drawBitmap(help[1], 265, 308, null);
			mPaint.setAntiAlias(true);
			mPaint.setColor(Color.BLACK);
			mPaint.setTextSize(20);
			canvas.drawText("在场景上层建筑下坠后，角色处于夹层", 268, 258,mPaint);
			canvas.drawText("的安全空隙地带即可过关。", 268, 290, mPaint);
			canvas.drawText("点击屏幕中的方向按钮可使角色向左、",268, 370, mPaint);
			canvas.drawText("向右移动，每次点击移动一格。",268, 405, mPaint);
			if (isBackOn) {
				canvas.drawBitmap(call[2], 644, 425, null);
			} else {
				canvas.drawBitmap(call[1], 644, 425, null);
			}
			canvas.drawBitmap(call[4], 644, 425, null);
			break;
		// LogoView draws itself until Init moves state to MENU.
		case LOGO:
			logo.draw(canvas);
			break;
		}
	}

	private boolean isShow = false;

	public boolean isDead; 

	int num;

	/**
	 * Ends a round: the level rises only if the role survived, and num grows by 2 up to 104,
	 * shortening every countdown threshold in logic. At num 0 the drop comes at time 105, about
	 * 6.3 s at 60 ms per tick; at 104 it comes on the first tick. Reaching level 26 with music on
	 * switches to track 2.
	 */
	public void Win() {
		IsSave = true;
		if (!isDead) {
			level++;
		}
		num += 2;
		if (num >= 104) {
			num = 104;
		}

		RoleState = 0;
		if (!isDead) {
			// The best level grows with the current level; otherwise it is reloaded from slot 0.
			if (level > Maxlevel) {
				Maxlevel++;
			} else {
				Maxlevel = save.Read(0);
			}
		}
		if(isSet&&level==26){
		sound.PlayMusic(2);
		sound.StopMusic(1);
		}
	}

	/**
	 * timer cycles 0, 1, 2 and back; title_loop is reset to 0 on every tick.
	 */
	public void titleLogic(){
		timer++;
		title_loop=0;
		if(timer>2){
			timer = 0;
		}
	}

	/**
	 * One game tick, run by the loop only while isPause is false.
	 */
	public void logic() {
		
		switch (state) {
		case GAME:
			changeTouch910();
			// Idle frames: 0 until tick 10, then 1, 2 at 20, 3 at 30, back to 0 at 35, giving a
			// 35-tick cycle.
			role_time++;
			switch (role_time) {
			case 10:
				loop = 1;
				break;
			case 20:
				loop = 2;
				break;
			case 30:
				loop = 3;
				break;
			case 35:
				loop = 0;
				role_time = 0;
				break;
			}

			// Death leaves the blocks in their dropped place, pauses logic through isPause, raises
			// game over and saves the best level; with logic paused, later ticks skip this block.
			if (isDead) {
				IsSave = true;
				isCall = false;
				if (isSet1)
					po.Sound(4);
				speendH = 210;
				speed = 186;
				num = 0;
				isPause = true;
				RoleState = 0;
				isGameOver = true;
				isPause1 = true;
				save.Save(Maxlevel, 0);
			}
			time++;
			time1++;
			switch (GameState) {
			case 0:
				// Countdown timeline with n = num: past 80 - n the shake sound starts, from 81 - n
				// to 99 - n y1 jumps by 10 on each tick, and past 104 - n the blocks drop.
				if (time > 80 - num) {
					isSp = true;
					if (isSet1)
						po.Sound(2);
				}
				if (isSp) {
					if (time > 80 - num && time < 100 - num) {
						// Alternating +10 and -10 by the parity of time1 makes the upper blocks
						// shake about their place.
						if (time1 % 2 == 0) {
							y1 += 10;
						} else {
							y1 -= 10;
						}
					}
				}
				if (time > 104 - num) {
					if (isSet1)
						po.Sound(3);
					y1 = 0;
					{
						speendH = 210;
						speed = 186;
						roleActive = true;
						GameState = 1;
						isShow_r = false;
					}
				}
				break;
			case 1:
				// The dropped state lasts 10 ticks (114 - n against 104 - n), then a new layout is
				// built, Win scores the round and the role returns to column 5.
				if (time > 114-num) {
					int amount =rand.nextInt(3) + 1;
					cols = determineCol(amount);
					gaps = generateGaps(amount);
					cuts = determineCuts(11 - amount);
					RoleState = 0;
					speendH = 0;
					speed = 0;
					Win();
					isSp = false;
					xx=367;
					time = 0;
					GameState = 0;
					isDead = false;
					isShow_r = true;
				} 
				break;
			}
			break;
		case LOGO:
			logo.logic();
		
			break;
		}
	}
	int alpha=100;

	/**
	 * Fades the menu in; alpha stops at 255, the highest paint alpha.
	 */
	public void ChangeLogic(){
		alpha+=5;
		if(alpha>255){
			alpha=255;
		}
	}
	/**
	 * Slides the game-over panel down 10 per tick; past 150 it is pinned at 157, and the buttons
	 * then move 30 per tick until they rest at 337. The left button from -156 needs 17 moves: 324
	 * after 16, then 354, clamped to 337.
	 */
	public void gameOverLogic() {
		switch (state) {
		case GAME:
			g_y += 10;
			if (g_y > 150) {
				g_y = 337 - 180;
				bx_left += 30;
				bx_right -= 30;
				if (bx_left >337 - 7) {
					bx_left = 337;
				}
				if (bx_right < 720 - 360) {
					bx_right = 337;
				}
			}
			
			// key_y is clamped to 278 to 344; the top row selects retry (isOn) and the bottom row
			// selects menu (isOn1).
			if (key_y > 278 + key_loop) {
				key_y = 278 + key_loop;
			}
			if (key_y < 278) {
				key_y = 278;
			}
			if (key_y == 278) {
				isOn = true;
				isOn1 = false;
			}
			if (key_y == 278 + key_loop) {
				isOn1 = true;
				isOn = false;
			}
			break;
		}
	}

	public boolean isBackOn;

	long startA = System.currentTimeMillis();
	public long tempStamp;
	/**
	 * Minimum gap between ticks in ms; run sleeps away whatever is left of it.
	 */
	public long cureTime = 60;// 约为每秒16帧
	long span;
	// Cleared when the activity is destroyed, so the game loop ends with its view.
	volatile boolean isRun = true;
	/**
	 * Ticks once at least 60 ms have passed since the last tick; otherwise it sleeps the
	 * remainder, so a check 25 ms after a tick sleeps 35 ms.
	 */
	public void run() {

		while (isRun) {
			tempStamp = System.currentTimeMillis();
			if (tempStamp > startA + cureTime) {
				span = tempStamp - startA;

				startA = tempStamp;

				repaint();
				
				ChangeLogic();
				titleLogic();
				if (!isPause){
					logic();
				}
						
				// After isMenu is set, waits 16 ticks, about a second, and then returns to the
				// menu with the cursor on the fresh-start row.
				if (isMenu) {
					menuWait++;
					if (menuWait > 15) {
						menuWait=0;
						
						state=MENU;
						isGame = false;			
						menu_y = 209;
						button_key=209;
						isMenu = false;
					}
				}
				
				// The end-screen animation runs here, outside logic, because isPause stops logic
				// once the game is over.
				if (isPause1 || isOn1 || isDead || isGameOver) {
					gameOverLogic();
				}

				// A span of 62 ms gives 16 frames per second.
				double fps = Math.round(1000.0 / span);
				fpsText = "FPS:" + fps + "    "
						+ span;

			}else{
				try {
					Thread.sleep(cureTime - (tempStamp - startA));
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * postInvalidate is the View call that may be made off the UI thread, and the loop calls this
	 * from its own thread.
	 */
	public void repaint() {
		this.postInvalidate();
	}

	/**
	 * Moves one column per call: left only while xx is above 65 and right only while it is below
	 * 690, so xx stays between 42 and 692, columns 0 to 10.
	 */
	public void keyEvent() {
		if (left) {
			if (xx > 42 + 23) {
				xx -= Speed;
			}
		} else if (right) {
			
			if (xx < 800 - 110) {
				xx += Speed;
			}
		}
	}

	/**
	 * Distance between the two end-screen buttons, 278 and 344.
	 */
	int key_loop = 66;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		switch (state) {
		case MENU:
			key = keyCode;
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				
				isGame = true;
				button_key=148;
				menu_y = 148;
				
				save.Saveb(isSet, 0);
				save.Saveb(isSet1, 1);
				save.Save(Maxlevel, 0);
				save.Save(level, 1);
				save.Save(button_key, 2);
				save.Save(menu_y, 3);
				save.Saveb(isGame, 4);
				save.Save(num, 6);
				save.Saveb(isGameOver, 5);
				System.exit(0);
				
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				if (isGame) {
					// With a resumable game, 148 is the new-game row and 209 resumes; without one,
					// 209 is the top row.
					if (button_key > 148 && button_key <= 392) {
						button_key -= 61;
					}
				} else {
					if(button_key>209&&button_key<=392){
					button_key -= 61;
					}
				}
				if (isSet1) {
					po.Sound(0);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (isGame) {
					if (button_key >= 148 && button_key < 392) {
						button_key += 61;
					}
				} else {
					if(button_key>=209&&button_key<392){
						button_key += 61;
						}
				}
				if (isSet1) {
					po.Sound(0);
				}
				break;
			case Key_ok:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				switch (button_key) {
				case 148:
					initData();
					isDead = false;
					isGameOver = false;
					state = GAME;
					if (isSet1) {
						po.Sound(1);
					}
					
					isCall = false;

					if (isSet1) {
						po.Sound(1);
					}
					if (isSet) {
						if (level <= 25 && level > 0) {
							sound.PlayMusic(1);
						}
						if (level > 25) {
							sound.PlayMusic(2);
						}
					} else {
						sound.StopMusic(1);
						sound.StopMusic(2);
					}

					sound.StopMusic(0);
					break;
				case 209:
					if(isGame){
						level=save.Read(1);
						
						num = save.Read(6);
						state=GAME;
						isPause = false;
						if (isSet1) {
							po.Sound(1);
						}
						if (isSet1) {
							po.Sound(1);
						}
						if (isSet) {
							if (level <= 25 && level > 0) {
								sound.PlayMusic(1);
							}
							if (level > 25) {
								sound.PlayMusic(2);
							}
						} else {
							sound.StopMusic(1);
							sound.StopMusic(2);
						}
						sound.StopMusic(0);
					}else{
						// Starting fresh from row 209 moves the cursor to 148, the row that
						// matches a resumable game.
						initData();
						state=GAME;
						GameState = 0;
						isDead = false;
						isGameOver = false;
						isPause = false;
						
						menu_y=menu_y-61;
						button_key-=61;
						isDead  = false;
						isCall = false;
						if (isSet1) {
							po.Sound(1);
						}
						if (isSet) {
							sound.PlayMusic(1);
						} else {
							sound.StopMusic(1);
						}
						sound.StopMusic(0);
						save.Read(0);
					}
			
				break;
				case 270:
					state=SET;
					set_key = 251;
					set_key1 = 260;
					set_y = 251;
					if (isSet1) {
						po.Sound(1);
					}
					break;
				case 331:
					state=HELP;
					IsHelp = true;
					if (isSet1) {
						po.Sound(1);
					}
					break;
				case 392:
					save.Saveb(isSet, 0);
					save.Saveb(isSet1, 1);
					if (isSet1) {
						po.Sound(1);
					}
					save.Save(Maxlevel, 0);
					isGame=true;
					button_key=148;
					menu_y=148;
					save.Saveb(isSet, 0);
					save.Saveb(isSet1, 1);
					save.Save(Maxlevel, 0);
					save.Save(level, 1);
					save.Saveb(isGame, 4);
					save.Save(button_key, 2);
					save.Save(menu_y, 3);
					save.Save(num, 6);
					save.Saveb(isGameOver, 5);
					System.exit(0);
				
					break;
				}
				break;
			}
			break;
		case GAME:
			// Back and menu open the pause panel and save the best level and isGame.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				isCall = true;
				isPause = true;
				isMove = true;
				save.Save(Maxlevel, 0);
				save.Saveb(isGame, 4);
			}
			if (keyCode == key_menu||keyCode==KeyEvent.KEYCODE_MENU) {
				isCall = true;
				isPause = true;
				isMove = true;
				save.Save(Maxlevel, 0);
				save.Saveb(isGame, 4);
			}
			// OK before the shake sets time to 70 - num, so the shake starts 11 ticks later, when
			// time passes 80 - num.
			if (!isSp) {
				if ((keyCode == Key_ok)
						|| (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && !isCall)) {
					isOk = true;
					time = 70 - num;
				}
			}

			// isPause1 marks the game-over screen: up and down move key_y by 66, gameOverLogic
			// clamps it and sets isOn or isOn1, and OK acts on that choice.
			if (isPause1) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					key_y += key_loop;
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					key_y -= key_loop;
				}
				if ((keyCode == Key_ok)
						|| (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
					if (isOn) {
						initData();
						level = 1;
						if (isSet) {
							sound.PlayMusic(1);
							sound.StopMusic(2);
						} else {
							sound.StopMusic(0);
							sound.StopMusic(1);
							sound.StopMusic(2);
						}
						save.Read(0);
					}
					if (isOn1) {
						save.Saveb(isGameOver, 5);
						
						isCall = false;
						state=MENU;
						isGame = false;			
						menu_y = 209;
						button_key=209;
						isPause1 = false;
						isDead = false;
						if (isSet) {
							sound.PlayMusic(0);
							sound.StopMusic(1);
							sound.StopMusic(2);
						} else {
							sound.StopMusic(0);
							sound.StopMusic(1);
							sound.StopMusic(2);
						}
						if (isSet1) {
							po.Sound(0);
							po.Sound(1);
						}
						save.Save(Maxlevel, 0);
					}
				}
				if (keyCode == KeyEvent.KEYCODE_MENU) {
					return false;
				}
			} else {
				// Moves only during the countdown with no panel open; left and right stay set
				// until onKeyUp, but each press steps once through keyEvent.
				if (GameState == 0 && !isCall) {
					switch (keyCode) {
					// 横排移动
					case KeyEvent.KEYCODE_DPAD_LEFT:
						left = true;
						if (isSet1) {
							po.Sound(6);
						}
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						right = true;
						if (isSet1) {
							po.Sound(6);
						}
						break;
					case KeyEvent.KEYCODE_BACK:
						return false;
					default:
						break;
					}
				}
				keyEvent();
			}

			// Down steps call_key 183 to 245 to 307; past 245 the same press walks the settings
			// rows, call_key1 267 to 314 to 361 with call_key2 272 to 320 to 368, and the cursor y
			// moves once the lower row is reached.
			if (isCall) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					if (isSet1) {
						po.Sound(0);
					}
					if (call_key <= 245 && call_key >= 183) {
						call_key += 62;
					}
					if (call_key == 245) {
						call_key = 245;
					}
					if (call_key > 245) {
						if (call_key1 >= 267 && call_key1 <= 314) {
							call_key1 += 47;
							call_key2+=48;
							if (call_key1 == 361) {
								call_y1+=47;
							}
							if(call_key2==368){
								call_y2+=48;
							}
						}
					}
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					if (isSet1) {
						po.Sound(0);
					}
					// Up walks the settings rows back first; when call_key1 reaches 267 in that
					// press, call_key also drops by 62, so one press from (307, 314) lands on
					// (245, 267).
					if (call_key1 <= 361 && call_key1 >= 314) {
						call_key1 -= 47;
						call_key2-=48;
						if (call_key1 == 314) {
							call_y1 -= 47;
						}
						if(call_key2==320){
							call_y2-=48;
						}
					}
					if (call_key <= 307 && call_key > 183) {
						if (call_key1 == 267) {
							call_key -= 62;
						}
					}
				}
				if ((call_key == 183)
						&& ((keyCode == Key_ok) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
					isCall = false;
					isPause = false;
					isMove = false;
					if (isSet1) {
						po.Sound(1);
					}
				}

				// Going back to the menu saves level and num to slots 1 and 6, which the resume
				// row reads back.
				if ((call_key == 245)
						&& ((keyCode == Key_ok) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
					if (isSet1) {
						po.Sound(1);
					}
					isGame = true;
					state=MENU;
					isPause = true;
					isCall = false;
					isMove = false;
					if (isSet) {
						sound.StopMusic(1);
						sound.StopMusic(2);
						sound.PlayMusic(0);
					}
				
					save.Save(level, 1);
					save.Save(num, 6);
				}

				if ((call_key1 == 314)
						&& ((keyCode == Key_ok) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
					// Toggles the music. In game this starts or stops the level's track (1, or 2
					// above level 25), and the new value is saved to boolean slot 0.
					isSet = !isSet;
					if (isSet1) {
						po.Sound(1);
					}
					if (!isSet) {
						sound.StopMusic(1);
						sound.StopMusic(2);
					} else {
						sound.PlayMusic(level > 25 ? 2 : 1);
					}
					save.Saveb(isSet, 0);
				}

				if ((call_key1 == 361)
						&& ((keyCode == Key_ok) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
					isSet1 = !isSet1;
					if (isSet1) {
						po.Sound(1);
					}
					save.Saveb(isSet1, 1);
				}

			}
			break;
		// Rows step by 47 between 251 and 345; set_key1 and set_y move along with set_key for the
		// cursor images.
		case SET:
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (set_key >= 251 && set_key <= 298) {
					set_key += 47;
					set_key1 += 47;
					set_y += 47;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				if (set_key > 251 && set_key <= 345) {
					set_key -= 47;
					set_key1 -= 47;
					set_y -= 47;
				}
				break;
			case Key_ok:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				switch (set_key) {
				case 251:
					isSet = !isSet;
					if (!isSet) {
						sound.StopMusic(0);
					} else {
						sound.PlayMusic(0);
					}
					save.Saveb(isSet, 0);
					break;
				case 298:
					isSet1 = !isSet1;
				
					if (isSet1) {
						po.Sound(1);
					}
					save.Saveb(isSet1, 1);
					break;
				case 345:
					state=MENU;
					break;
				}
				break;
			case KeyEvent.KEYCODE_BACK:
				state=MENU;
				break;
			}
			break;
		case HELP:
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				state=MENU;
				IsHelp = false;
			}
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		switch (state) {
		case GAME:
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				left = false;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				right = false;
				break;

			}
			break;
		}
		return true;
	}

	/**
	 * Shake offset of the upper blocks during the countdown; reset to 0 at the drop.
	 */
	int y1;
	
	int loop;

	public boolean isMove;
	boolean roleActive = false;
	public boolean isSp = false;
	boolean isShow_r = true;
	/**
	 * Role x; every assignment here keeps it at 42 + 65 * k for a column k.
	 */
	int xx = 367;
	public boolean left, right;
	
	/**
	 * Menu selection; it also fixes the highlight y through offyl and is saved to slot 2.
	 */
	public int button_key = 209;
	public int menu_y=209;
	int lastSleep = 0;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (state) {
		case MENU:
		case SET:
		case HELP:
			onTouchEventMenu(event);
			break;
		case GAME:
			onTouchEventGame(event);
			break;
	
		}
		return true;
	}

	/**
	 * A down event inside a rectangle records the choice and sets select; the up event acts on it,
	 * so a press outside every rect does nothing. Rects 0 to 4 are the menu rows, 5 to 7 the
	 * settings rows and 8 the help back button.
	 */
	public void onTouchEventMenu(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			switch (state) {
			case MENU:
				if(isGame){
					if (touch(event, 0)) {
						button_key = 148;
						select = true;
					}
				}
				if (touch(event, 1)) {
					button_key=209;
					select = true;
				}
				
				if (touch(event, 2)) {
					button_key=270;
					select = true;
				}
				if (touch(event, 3)) {
					button_key=331;
					select = true;
				}
				if (touch(event, 4)) {
					button_key=392;
					select = true;
				}
				break;
			case SET:
				if (touch(event, 5)) {
					set_key = 251;
					set_key1=251;
					set_y=251;
					select = true;
				}
				if (touch(event, 6)) {
					set_key = 298;
					set_key1=298;
					set_y=298;
					select = true;
				}
				if (touch(event, 7)) {
					set_key = 345;
					set_key1=345;
					set_y=345;
					select = true;
				}
			
				break;
			case HELP:
				if(touch(event,8)){
					select = true;
					isBackOn=true;
				}
			
				break;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			if (select) {
				switch (state) {
				case MENU: 			// menu
				 // Taps on the menu run the same row actions as the OK key.
				 pressOk();
					break;
				case SET:
				    switch(set_key){
				          case 251:
				        	  isSet = !isSet;
				 				if (!isSet) {
				 					sound.StopMusic(0);
				 				} else {
				 					sound.PlayMusic(0);
				 				}
				 				save.Saveb(isSet, 0);
				 				break;
				          case 298:
				        	  isSet1 = !isSet1;
				 				if (isSet1) {
				 					po.Sound(1);
				 				}
				 				save.Saveb(isSet1, 1);
				 				break;
				          case 345:
				        	  state=MENU;
				        	break;
				     }
					break;
				case HELP:
					state=MENU;
					IsHelp=false;
					isBackOn=false;
					break;
				}

			}
			select = false;
			break;
		}
	}
	boolean isOnGap=false;
	/**
	 * Down on an arrow moves one column at once; down on the pause button, a pause row or an
	 * end-screen button only records it, and the up event acts.
	 */
	public void onTouchEventGame(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(!isCall && !isGameOver){
				if (touch(event, 18)) {
					left = true;
					Log.i("[dpc]", "xx : "+xx);
					keyEvent();
				}
				if (touch(event, 19)) {
					right = true;
					Log.i("[dpc]", "xx : "+xx);
					keyEvent();
				}
				if (touch(event, 17)) {
					select = true;
				}
			}
			
			if (isCall) {
				if (touch(event, 11)) {
					call_key = 183;
					// Zeroing call_key1 and call_key2 keeps a release from toggling a settings
					// row.
					call_key1=0;
					call_key2=0;
					select = true;
				}
				if (touch(event, 12)) {
					call_key = 245;
					call_key1=0;
					call_key2=0;
					select = true;
				}
				if (touch(event, 13)) {
					// A call_key of 314 or 361 matches neither the resume nor the menu check, so
					// only the switch fires.
					call_key = 314;
					call_key1=314;
					call_key2=320;
					select = true;
				}
				if (touch(event, 14)) {
					call_key = 361;
					call_key1=361;
					call_key2=368;
					select = true;
				}
				
			}

			// End-screen buttons respond only after the left button has slid fully in to 337.
			if (isGameOver && bx_left >= 337) {
					if (touch(event, 15)) {
						key_y=278;
						isOn = true;
						isOn1 = false;
						select = true;
					}
					if (touch(event, 16)) {
						key_y=334;
						isOn = false;
						isOn1 = true;
						select = true;
					}
			}

			break;
		case MotionEvent.ACTION_UP:
			if (select) {
				// With no panel or end screen showing, select can only come from the pause button,
				// so releasing it opens the pause panel.
				if(!isCall && !isGameOver){
					isCall = true;
					isPause = true;
					isMove = true;
					save.Save(Maxlevel, 0);
					save.Saveb(isGame, 4);
				}
				else{
				if (isGameOver) {
					if (isOn) {
						initData();
						
						level = 1;
						if (isSet) {
							sound.PlayMusic(1);
							sound.StopMusic(2);
						} else {
							sound.StopMusic(0);
							sound.StopMusic(1);
							sound.StopMusic(2);
						}
						save.Read(0);
					}
					if (isOn1) {						
						save.Saveb(isGameOver, 5);
						
						isCall = false;
						state=MENU;
						isGame = false;			
						menu_y = 209;
						button_key=209;
						isPause1 = false;
						isDead = false;
						if (isSet) {
							sound.PlayMusic(0);
							sound.StopMusic(1);
							sound.StopMusic(2);
						} else {
							sound.StopMusic(0);
							sound.StopMusic(1);
							sound.StopMusic(2);
						}
						if (isSet1) {
							po.Sound(0);
							po.Sound(1);
						}
						save.Save(Maxlevel, 0);
					}
				}

				if (isCall) {
					if (call_key == 183) {
						isCall = false;
						isPause = false;
						isMove = false;
						if (isSet1) {
							po.Sound(1);
						}
					}

					if (call_key == 245) {
						if (isSet1) {
							po.Sound(1);
						}
						isGame = true;
						state=MENU;
						isPause = true;
						isCall = false;
						isMove = false;
						if (isSet) {
							sound.StopMusic(1);
							sound.StopMusic(2);
							sound.PlayMusic(0);
						}
					
						save.Save(level, 1);
						save.Save(num, 6);
					}

					if (call_key1 ==  314) {
						isSet = !isSet;
						if (isSet1) {
							po.Sound(1);
						}
						
						if (!isSet) {
							sound.StopMusic(1);
							sound.StopMusic(2);
						} else {
							sound.PlayMusic(level > 25 ? 2 : 1);
						}
						save.Saveb(isSet, 0);
					}

					if (call_key1 == 361) {
						isSet1 = !isSet1;
						if (isSet1) {
							po.Sound(1);
						}
						save.Saveb(isSet1, 1);
					}
				}}
			}

			// Clearing the flags on every release makes each tap move only one column.
			left = false;
			right = false;
			select = false;
			break;
		}
	}

	// 判断触点是否落在按屏幕比例缩放后的区域内
	public boolean touch(MotionEvent event, int num) {
		return event.getX() >= XXYY[num][0] * sa
				&& event.getX() <= XXYY[num][0] * sa + XXYY[num][2] * sa
				&& event.getY() >= XXYY[num][1] * sb
				&& event.getY() <= XXYY[num][1] * sb + XXYY[num][3] * sb;
	}

	/**
	 * Acts on the highlighted menu row, for OK-key and touch input alike.
	 */
	public void pressOk() {
		switch (button_key) {
		case 148:
			initData();
			isDead = false;
			isGameOver = false;
			state = GAME;
			if (isSet1) {
				po.Sound(1);
			}
			
			isCall = false;

			if (isSet1) {
				po.Sound(1);
			}
			if (isSet) {
				if (level <= 25 && level > 0) {
					sound.PlayMusic(1);
				}
				if (level > 25) {
					sound.PlayMusic(2);
				}
			} else {
				sound.StopMusic(1);
				sound.StopMusic(2);
			}

			sound.StopMusic(0);
			break;
		case 209:
			if(isGame){
				level=save.Read(1);
				
				num = save.Read(6);
				state=GAME;
				isPause = false;
				if (isSet1) {
					po.Sound(1);
				}
				if (isSet1) {
					po.Sound(1);
				}
				if (isSet) {
					if (level <= 25 && level > 0) {
						sound.PlayMusic(1);
					}
					if (level > 25) {
						sound.PlayMusic(2);
					}
				} else {
					sound.StopMusic(1);
					sound.StopMusic(2);
				}
				sound.StopMusic(0);
			}else{
				initData();
				state=GAME;
				GameState = 0;
				isDead = false;
				isGameOver = false;
				isPause = false;
				
				menu_y=menu_y-61;
				button_key-=61;
				isDead  = false;
				isCall = false;
				if (isSet1) {
					po.Sound(1);
				}
				if (isSet) {
					sound.PlayMusic(1);
				} else {
					sound.StopMusic(1);
				}
				sound.StopMusic(0);
				save.Read(0);
			}
			break;
		case 270:
			state=SET;
			set_key = 251;
			set_key1 = 260;
			set_y = 251;
			if (isSet1) {
				po.Sound(1);
			}
			break;
		case 331:
			state=HELP;
			IsHelp = true;
			if (isSet1) {
				po.Sound(1);
			}
			break;
		// Saves every slot with isGame true and the cursor on 148 before exiting, so the next Init
		// offers the game for resuming unless it ended in game over.
		case 392:
			save.Saveb(isSet, 0);
			save.Saveb(isSet1, 1);
			if (isSet1) {
				po.Sound(1);
			}
			save.Save(Maxlevel, 0);
			isGame=true;
			button_key=148;
			menu_y=148;
			save.Saveb(isSet, 0);
			save.Saveb(isSet1, 1);
			save.Save(Maxlevel, 0);
			save.Save(level, 1);
			save.Saveb(isGame, 4);
			save.Save(button_key, 2);
			save.Save(menu_y, 3);
			save.Save(num, 6);
			save.Saveb(isGameOver, 5);
			System.exit(0);
			break;
		}
	}

	/**
	 * Cursor y on the game-over screen, clamped to 278 to 344 in gameOverLogic.
	 */
	int key_y = 212;

	public boolean isOn;
	public boolean isOn1;
	public int g_y = 0;

	private boolean isWin;
	public boolean isGameOver;

	/**
	 * Pause panel cursor: call_key walks 183, 245, 307 and call_key1 walks 267, 314, 361, with
	 * call_key2 and the two y values following for the cursor images.
	 */
	public int call_key = 183;
	public int call_y1=314;
	public int call_key1 = 267;
	public int call_key2=272;
	public int call_y2=320;

	public boolean isTitle;

	public boolean isCall;
	/**
	 * isSet turns music on and is saved to boolean slot 0; isSet1 turns sound effects on and is
	 * saved to slot 1.
	 */
	public boolean isSet, isSet1;
	/**
	 * isPause stops logic in the loop; isPause1 marks the game-over screen for keys and the loop.
	 */
	boolean isPause;
	boolean isPause1;
	public boolean isTime;
	public boolean isShow1;
	public boolean start;
	public boolean ButtonMove;
	
	public int set_key = 251;
	public int set_key1=260;
	public int set_y=251;

	public int translateX;
	public boolean isGame;

	private Paint mPaint = null;
	/**
	 * Enter is accepted wherever DPAD center is.
	 */
	public final int Key_ok = KeyEvent.KEYCODE_ENTER;
	public boolean isMenu = false;

	public boolean select;
	public int level = 1;
	public int Maxlevel = 1;
	/**
	 * Gap between button_key and the y where the menu highlight is drawn.
	 */
	public final int offyl=40;
	private Bitmap imageNumLeft;
	private Bitmap imageNumRight;
	private Bitmap[] imageRole;
	private Bitmap imageRole1;
	private Bitmap imageRole2;
	private Bitmap imageRole3;
	public Bitmap [] call;
	public   Bitmap set;
	public   Bitmap[] help;
	
	int menuWait;
	private Bitmap imageRole4;
	private Bitmap imageWin;
	
	LogoView logo;
	/**
	 * Volatile because the loop thread and the UI thread both read and write it.
	 */
	public volatile int state;
	Context context;

	public int key_Time=0;
	Paint strokePaint = new Paint();
	
	/**
	 * Hit rectangles [x, y, width, height] in design units, indexed by touch(): 0 to 4 menu rows,
	 * 5 to 7 settings, 8 help back, 9 and 10 moved by changeTouch910, 11 to 14 pause panel, 15 and
	 * 16 end screen, 17 pause button, 18 and 19 the arrows.
	 */
	public int[][]XXYY={
			{435,108,156,55},//menu_0
			{435,169,156,55},//1
			{435,230,156,55},//2
			{435,291,156,55},//3
			{435,352,156,55},//4
			{372,251,180,55},//5
			{372,298,180,55},//6
			{372,345,156,55},//7
			{644,425,156,55},//help
			{0,200,0,400},//left
			{0,200,0,400},//right
			{339,183,156,55},//call
			{339,245,156,55},
			{339,314,156,55},
			{339,361,156,55},
			{337,278,156,55},
			{337,344,156,55},
			{720,20,50,50},
			{18,397,60,65},
			{736,397,60,65}
	};
}
