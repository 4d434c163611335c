/*
 * Shows a body diagram chosen by name and turns taps on it into body-part selections. initMyView
 * decodes the drawable with that name, loads polygons from the asset JSON file of the same name
 * and records the drawable's size. It must run before any touch, since the hit list and sizes are
 * set there. Touches are scaled from view to bitmap coordinates and tested against each polygon
 * whose name lacks "_rect", and onDraw then draws the hit part's image into its matching _rect
 * rectangle. On release, the part's chapter and id, plus the sex and side codes, go to
 * OnClickUpBack, and the selection is cleared.
 */
package com.jk51.clouddoc.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jk51.clouddoc.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SymptomsGuideView extends AppCompatImageView {

	private static final boolean DEBUG = false;

	/**
	 * These points are in bitmap pixels; drawTest converts them to view coordinates before marking
	 * them.
	 */
	private List<Point> listPointTest = new ArrayList<Point>();
	private Paint paint;
	
	public final static String FRONT="front";
	public final static String BACK="back";
	public final static String MAN = "man";
	public final static String WOMAN = "woman";
	public final static String CHILDREN_FRONT="children_front_bg";
	public final static String CHILDREN_BACK="children_back_bg";
	public final static String CHILDREN_HEAD="children_head_bg";
	public final static String MAN_FRONT="man_front_bg";
	public final static String MAN_BACK="man_back_bg";
	public final static String MAN_HEAD="man_head_bg";
	public final static String WOMAN_FRONT="woman_front_bg";
	public final static String WOMAN_BACK="woman_back_bg";
	public final static String WOMAN_HEAD="woman_head_bg";
	
	//选择背景信息
	public int[] whichbg = {1,1};
	
	int bmpWidth_body = -1 ;	//原始图片的宽
	int bmpHeight_body = -1 ;	//原始图片的高
	private int width = -1 ;	//容器的宽度
	private int height = -1 ;	//容器的高度
	private int somepartChoosed = -1;	//点中了哪个部位
	private List<HashMap<String, Point[]>> choosedPartBmpsPoints;//所有人体部位的点
	Bitmap choosedPartBmp;	//被选中的部位的图片
	Bitmap bmp;				//图片
	private Context context;
	private Activity activity;
	private OnClickUpBack onClickUpBack ;
	/**
	 * Last touch position in view pixels, also marked by drawTest.
	 */
	int x,y;
	/**
	 * The same touch in bitmap pixels, as produced by convertXYtoBitmap.
	 */
	int[] wh;
	
	// 坐标变换x,y --- wh
	private int[] convertXYtoBitmap(int x, int y, int width_bitmap, int height_bitmap, int width_container, int height_container){
		int[] wh = new int[2];
		PointF p_x_y = new PointF(new Point(x, y));
		PointF p_container = new PointF(new Point(width_container, height_container));
		PointF tmp ;
		// Each axis is scaled on its own by bitmap size over view size; e.g. a touch at (270,480)
		// in a 540x960 view over a 1080x1920 bitmap gives (540,960).
		tmp = new PointF(p_x_y.x/p_container.x, p_x_y.y/p_container.y);	
		wh[0] = (int) (width_bitmap * tmp.x);
		wh[1] = (int) (height_bitmap * tmp.y);
		return wh ;
	}
	
	// 坐标变换  wh --- x,y
	private int[] convertBitmapXYtoContainer(int x, int y, int width_bitmap, int height_bitmap, int width_container, int height_container){
		int[] xy = new int[2] ;
		PointF p_x_y = new PointF(new Point(x, y)) ;
		PointF p_container = new PointF(new Point(width_container, height_container)) ;
		PointF tmp ;
		// This is the inverse scale of convertXYtoBitmap; e.g. bitmap point (540,960) with the
		// sizes above maps back to (270,480).
		tmp = new PointF(p_container.x/width_bitmap, p_container.y/height_bitmap) ;
		Log.w("my", "tmpX="+tmp.x+"  tmpY="+tmp.y+"  in convertBitmapXYtoContainer") ;
		xy[0] = (int)(tmp.x*p_x_y.x) ;
		xy[1] = (int)(tmp.y*p_x_y.y) ;
		Log.w("my", "result[0] ="+xy[0]+"   result[1]="+xy[1]+"  in convertBitmapXYtoContainer") ;
		return xy ;
	}
	
	// 读取assets资源文件
	public String getFromAssets(String fileName) {
		try {
			InputStreamReader in = new InputStreamReader(getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(in);
			String line = "";
			String Result = "";
			// Lines are joined with no separator. Any read failure yields an empty string, after
			// which initPoints keeps the previous hit areas.
			while ((line = bufReader.readLine()) != null)
				Result += line;
			return Result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	//点是否在有效区域
	public boolean contains(float x, float y, Point[] arr) {
		boolean result = false;
		// j trails i, so each pass tests the edge from the previous vertex to this one, starting
		// with the closing edge from the last vertex. An empty array returns false.
		int j = arr.length - 1;

		for (int i = 0; i < arr.length; i++) {
			// Only edges that straddle the horizontal line through y are counted, which also keeps
			// the divisor arr[j].y - arr[i].y nonzero.
			if ((arr[i].y < y && arr[j].y >= y || arr[j].y < y
					&& arr[i].y >= y)) {
				// Each crossing left of x flips the flag. For the square
				// (0,0),(0,10),(10,10),(10,0) and point (5,5), only the edge at x=0 lies left of
				// 5, so one flip gives true.
				if (arr[i].x + (y - arr[i].y)
						/ (arr[j].y - arr[i].y) * (arr[j].x - arr[i].x) < x)
				{
					result = !result;
				}
			}
			j = i;
		}

		return result;
	}
	
	private void BitmapRecycle(Bitmap bitmap)
	{
		if(bitmap != null && !bitmap.isRecycled())
		{
			bitmap.recycle() ;
		}
	}
	
	/**
	 * Expects initMyView to have run, since choosedPartBmpsPoints is only created in initData.
	 */
	public void Destroy()
	{
		BitmapRecycle(bmp) ;
		BitmapRecycle(choosedPartBmp) ;
		choosedPartBmpsPoints.clear() ;
		
	}
	
	// 初始化某张背景的点的坐标
	private void initPoints(String fileName) {
		String result = getFromAssets(fileName);
		// A missing or unreadable file returns here, leaving the previous hit areas, selection and
		// bitmap sizes as they were.
		if(TextUtils.isEmpty(result)) return ;
		List<SympotomsGuideRawPoint> init_point = new ArrayList<>();
		Gson gson = new Gson();
		Type type = new TypeToken<List<SympotomsGuideRawPoint>>() {}.getType();
		init_point = gson.fromJson(result, type);
		// A null parse still passes an empty list on, so initData resets the state and no part can
		// be hit.
		if (init_point == null){
			init_point = new ArrayList<>();
		}
		initData(init_point);
	}
	
	// 把assets中的点集装入内存
	private void initData(List<SympotomsGuideRawPoint> init_point) {
		// The selection and bitmap sizes are reset here, so initBackGroundWidHei has to run after
		// this for touches to map correctly.
		choosedPartBmp = null;
		bmp = null;
		bmpHeight_body = -1;
		bmpWidth_body = -1;
		setSomepartChoosed(-1) ;
		choosedPartBmpsPoints = null;
		choosedPartBmpsPoints = new ArrayList<HashMap<String, Point[]>>();
		for(SympotomsGuideRawPoint point : init_point){
			// Each entry becomes its own single-key map, so duplicate names stay separate and a
			// list index is what somepartChoosed holds.
			HashMap<String, Point[]> partsArr = new HashMap<String, Point[]>();
			//左上 左下 右下 右上
			Point[] arr = {new Point(point.getLtx(), point.getLty()),
							new Point(point.getLbx(), point.getLby()),
							new Point(point.getRbx(), point.getRby()),
							new Point(point.getRtx(), point.getRty())
				};
			// Index 0 is the left-top corner and index 2 the right-bottom corner; drawPartChoosed
			// reads both to place the overlay.
			partsArr.put(point.getWhatpart(), arr);
			choosedPartBmpsPoints.add(partsArr);
		}
	}
	
	//初始化背景的宽高
	private void initBackGroundWidHei(int pid)
	{
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Only the size is decoded, so the call returns no bitmap while outWidth and outHeight
		// receive the dimensions the polygons are measured in.
		o.inJustDecodeBounds = true ;
		o.inSampleSize = 1 ;
		bmp = BitmapFactory.decodeResource(getResources(), pid, o) ;
		o.inJustDecodeBounds = false ;
		bmpWidth_body = o.outWidth ;	//原图宽
		bmpHeight_body = o.outHeight ;	//原图高
	}
	
	private void initContainerWidHei()
	{
		// The size is captured on each ACTION_DOWN, so the coordinate mapping follows the view
		// size at the time of the press.
		width = getWidth() ;
		height = getHeight() ;
	}
	
	//根据背景名(如 man_front_bg)选择背景：第一段 1男 2女 3儿童，第二段 1正面 2背面 3头部
	//背景名同时是drawable资源名和assets中点集文件的文件名
	public void initMyView(String bgname)
	{		
		// The name needs at least one underscore. For example, woman_back_bg gives woman and back,
		// so whichbg becomes {2,2}, and an unrecognised segment keeps the previous code.
		String whichone = bgname.split("\\_")[0];
		String whichone1 = bgname.split("\\_")[1]; 
		if(MAN.equalsIgnoreCase(whichone))
		{
			this.whichbg[0]=1;
		}
		else if(WOMAN.equalsIgnoreCase(whichone))
		{
			this.whichbg[0]=2;
		}
		else if("CHILDREN".equalsIgnoreCase(whichone))
		{
			this.whichbg[0]=3;
		}
		if(FRONT.equalsIgnoreCase(whichone1))
		{
			this.whichbg[1]=1;
		}
		else if(BACK.equalsIgnoreCase(whichone1))
		{
			this.whichbg[1]=2;
		}

		else if("HEAD".equalsIgnoreCase(whichone1))
		{
			this.whichbg[1]=3;
		}
		// sex and isfront mirror whichbg and are also passed to OnClickUpBack through whichbg.
		sex = getSexAndFront(whichbg[0]) ;
		isfront = getIsFront(whichbg[1]);
		//先把之前的背景图片回收掉
		BitmapRecycle(bmp) ;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false ;
		options.inSampleSize = 1 ;
		// The same name is looked up here as a drawable and, in initPoints, as an asset file.
		int pid = this.getResources().getIdentifier(bgname, "drawable", context.getPackageName());
		bmp = BitmapFactory.decodeResource(getResources(),pid, options) ;
		this.setImageBitmap(bmp) ;
		//初始化用的链表数据
		initPoints(bgname) ;
		//初始化背景的宽高变量
		initBackGroundWidHei(pid) ;
	}


	public SymptomsGuideView(Context context,Drawable background) {
		 super(context);
		 this.setBackgroundDrawable(background);
		 // Every constructor stores the context, because resource lookups by name go through its
		 // package name.
		 this.context=context;
		 
	}

	public SymptomsGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public SymptomsGuideView(Context context) {
		super(context);
		this.context=context;

	}

	public SymptomsGuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	public int getSomepartChoosed() {
		return somepartChoosed;
	}

	public void setSomepartChoosed(int somepartChoosed) {
		// The value is an index into choosedPartBmpsPoints, or -1 when no part is selected.
		this.somepartChoosed = somepartChoosed;
	}

	//在onDraw里进行重画，每次都是重新画背景+现在被选中的东西
	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {		
		super.onDraw(canvas);
		if(getSomepartChoosed() != -1)
		{
			drawPartChoosed(canvas, getSomepartChoosed()) ;
		}
		else
		{
			canvas.save() ;
			canvas.restore() ;
		}
	}
	
	/**
	 * Debug overlay that marks the last touch and the points in listPointTest. Once a part image
	 * exists, it also outlines every non-_rect polygon by joining each vertex to the next and the
	 * last vertex back to the first.
	 */
	private void drawTest(Canvas canvas) {
		canvas.drawCircle(x, y, 10, paint);
		for (Point point : listPointTest) {
			int[] xy = convertBitmapXYtoContainer(point.x, point.y, bmpWidth_body, bmpHeight_body, width, height);
			canvas.drawCircle(xy[0], xy[1], 5, paint);
		}
		if (choosedPartBmp == null) {
			return;
		}
		for (int i = 0; i < choosedPartBmpsPoints.size(); i++) {
			HashMap<String, Point[]> pointsList = choosedPartBmpsPoints.get(i);
			String[] keys = pointsList.keySet().toArray(new String[]{});
			if (!keys[0].contains("_rect")) {
				Point[] points = pointsList.get(keys[0]);
				for (int j = 0 ; j < points.length; j++) {
					int[] xy1;
					int[] xy2;
					if (j != points.length - 1) {
						xy1 = convertBitmapXYtoContainer(points[j].x, points[j].y, bmpWidth_body, bmpHeight_body, width, height);
						xy2 = convertBitmapXYtoContainer(points[j + 1].x, points[j + 1].y, bmpWidth_body, bmpHeight_body, width, height);
					} else {
						xy1 = convertBitmapXYtoContainer(points[j].x, points[j].y, bmpWidth_body, bmpHeight_body, width, height);
						xy2 = convertBitmapXYtoContainer(points[0].x, points[0].y, bmpWidth_body, bmpHeight_body, width, height);
					}
					canvas.drawLine(xy1[0], xy1[1], xy2[0], xy2[1], paint);
				}
			}
		}
	}
	
	//创建选择区域的bmp，和定位rect没有什么关系
	private Bitmap CreatPartChoosedBmpWhenChoosed(String choosedPartBmpsPointsName)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts = new BitmapFactory.Options() ;
		opts.inJustDecodeBounds = false ;
		opts.inSampleSize = 1 ;
		int pid = 0 ;
		// For a key such as man_front_chest(1), this gives the drawable name man_front_chest.
		String pngname = choosedPartBmpsPointsName.split("\\(")[0];//这里是得到小括号前的字符串，即图片资源名
		pid = this.getResources().getIdentifier(pngname, "drawable", context.getPackageName());
		Bitmap bmpPartChoosed = BitmapFactory.decodeResource(getResources(),pid, opts) ;
		return bmpPartChoosed ;
	}
	
	//按选中部位对应的 _rect 区域绘制该部位的图片
	private void drawPartChoosed(Canvas canvas, int choosed)
	{
		if (choosed == -1)
			return;
		Point leftTop = new Point() ;
		Point rightDown = new Point() ;
		RectF rectF ;
		// The hit polygon's key, with the bracketed tail removed and _rect appended, names the
		// rectangle the overlay fills.
		HashMap<String, Point[]> parts = choosedPartBmpsPoints.get(choosed) ;
		String[] key = parts.keySet().toArray(new String[]{}) ;
		//小括号前的部分加上 _rect 就是定位区域的名字
		String whatpart = key[0].split("\\(")[0] + "_rect";	
		int[] xy_rect = new int[4];
	
	
		//先把左上角和右下角这两个点给过滤出来
		for(int i=0;i<choosedPartBmpsPoints.size();i++){
			HashMap<String, Point[]> partsArr = choosedPartBmpsPoints.get(i);
			String[] keyName = partsArr.keySet().toArray(new String[]{});
			// The first case-insensitive match wins. If none exists, both corners stay at (0,0)
			// and the overlay is drawn into an empty rectangle.
			if(keyName[0].equalsIgnoreCase(whatpart)){
				leftTop = partsArr.get(whatpart)[0] ;
				rightDown = partsArr.get(whatpart)[2];
				break ;
			}
		}
		xy_rect[0] = leftTop.x ;
		xy_rect[1] = leftTop.y ;
		xy_rect[2] = rightDown.x ;
		xy_rect[3] = rightDown.y ;
		
		// Corners are mapped with the view size captured at the last ACTION_DOWN.
		int[] xy_rect_left_top = convertBitmapXYtoContainer(xy_rect[0], xy_rect[1], bmpWidth_body, bmpHeight_body, width, height);
		int[] xy_rect_right_down = convertBitmapXYtoContainer(xy_rect[2], xy_rect[3], bmpWidth_body, bmpHeight_body, width, height);
		rectF = new RectF(xy_rect_left_top[0], xy_rect_left_top[1], xy_rect_right_down[0], xy_rect_right_down[1]);
		

		 
		//这里标出选择的部位
		  LogUtils.log("point","左上角x : "+leftTop.x+"左上角y:"+leftTop.y+"右下角x : "+rightDown.x+"右下角y : "+rightDown.y,1);
		// The part image is decoded again on every draw, after the previous one is recycled.
		BitmapRecycle(choosedPartBmp) ;
		choosedPartBmp = CreatPartChoosedBmpWhenChoosed(key[0]) ;
		if(choosedPartBmp != null)
		{
			Log.e("my", "rectF.left + rectF.top + rectF.bottom + rectF.right :" + rectF.left + "  " + rectF.top + "  " + rectF.bottom + "  " + rectF.right) ;
			// A null source rectangle scales the whole part image into rectF.
			canvas.drawBitmap(choosedPartBmp, null, rectF, null) ;
			canvas.save();
		}

		
	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// There is no break here, so ACTION_DOWN captures the view size and then runs the same
			// hit test as ACTION_MOVE.
			initContainerWidHei() ;
		case MotionEvent.ACTION_MOVE:
			x = (int) event.getX();
			y = (int) event.getY();
			wh = convertXYtoBitmap(x, y, bmpWidth_body, bmpHeight_body, width, height);
			// The selection is cleared before the scan, so the last polygon containing the touch
			// wins and a touch outside all of them selects nothing.
			setSomepartChoosed(-1);
			listPointTest.clear();
			for (int i = 0; i < choosedPartBmpsPoints.size(); i++) {
				HashMap<String, Point[]> pointsList = choosedPartBmpsPoints.get(i);
				String[] keys = pointsList.keySet().toArray(new String[]{});
				// _rect entries only place overlays and are never hit targets.
				if (keys[0].contains("_rect")) {
					continue;
				}
				if (contains(wh[0], wh[1], pointsList.get(keys[0]))) {
					setSomepartChoosed(i) ;
				}
			}
			// With no hit, the method returns without postInvalidate, so this event requests no
			// redraw.
			if(somepartChoosed == -1) return true ;
			break;
		case MotionEvent.ACTION_UP:
			if(getSomepartChoosed()!=-1)
			{
				if(onClickUpBack != null)
				{
					HashMap<String, Point[]> partsArr = choosedPartBmpsPoints.get(getSomepartChoosed());
					String[] keyName = partsArr.keySet().toArray(new String[]{});
					// The third underscore segment is the body part, e.g. man_front_chest(1) gives
					// chest, so keys need at least three segments.
					String bodyPart = keyName[0].split("\\(")[0].split("\\_")[2];
					onClickUpBack.onClickUp(convertBodyChapter(bodyPart), convertBodyId(bodyPart),whichbg[0],whichbg[1]);
				}
				// The selection is cleared so the redraw requested after the switch removes the
				// overlay.
				setSomepartChoosed(-1) ;
			}
			else
			{
				return true ;
			}
			break;
		default:
			// Other actions are consumed without changing the selection.
			return true ;
		}
		postInvalidate() ;
		// Returning true for ACTION_DOWN keeps the later MOVE and UP events coming to this view.
		return true;
	}

	public int sex;
	/**
	 * Stores and returns the sex code, which initMyView passes from whichbg[0].
	 */
	public int getSexAndFront(int sex)
	{
		this.sex = sex;
		return sex;
	}

	public int isfront;
	/**
	 * Stores and returns the side code, which initMyView passes from whichbg[1].
	 */
	public int getIsFront(int isfront)
	{
		this.isfront = isfront;
		return isfront;
	}

	/**
	 * 根据部位英文名返回部位id
	 */
	private String convertBodyId(String d) {
		// Case-insensitive match on the body-part segment; any unknown name returns "0", the same
		// id as brain.
		if (d.equalsIgnoreCase("head"))
			return "头";
		else if (d.equalsIgnoreCase("neck"))
			return "6";
		else if (d.equalsIgnoreCase("chest"))
			return "9";
		else if (d.equalsIgnoreCase("arm"))
			return "7";
		else if (d.equalsIgnoreCase("hand"))
			return "8";
		else if (d.equalsIgnoreCase("belly"))
			return "10";
		else if (d.equalsIgnoreCase("gential"))
			return "14";
		else if (d.equalsIgnoreCase("leg"))
			return "15";
		else if (d.equalsIgnoreCase("foot"))
			return "16";
		else if (d.equalsIgnoreCase("backside"))
			return "11";
		else if (d.equalsIgnoreCase("loin"))
			return "12";
		else if (d.equalsIgnoreCase("buns"))
			return "13";
		else if (d.equalsIgnoreCase("blood"))
			return "17";
		else if (d.equalsIgnoreCase("nose"))
			return "2";
		else if (d.equalsIgnoreCase("ears"))
			return "4";
		else if (d.equalsIgnoreCase("cheek"))
			return "5";
		else if (d.equalsIgnoreCase("brain"))
			return "0";
		else if (d.equalsIgnoreCase("eye"))
			return "1";
		else if (d.equalsIgnoreCase("mouth"))
			return "3";
		else
			return "0";
	}
	
	private String convertBodyChapter(String d) {
		// Uses the same names as convertBodyId; an unknown name returns an empty string.
		if (d.equalsIgnoreCase("head"))
			return "头";
		else if (d.equalsIgnoreCase("neck"))
			return "颈部";
		else if (d.equalsIgnoreCase("chest"))
			return "胸部";
		else if (d.equalsIgnoreCase("arm"))
			return "上肢";
		else if (d.equalsIgnoreCase("hand"))
			return "手部";
		else if (d.equalsIgnoreCase("belly"))
			return "腹部";
		else if (d.equalsIgnoreCase("gential"))
			return "生殖部位";
		else if (d.equalsIgnoreCase("leg"))
			return "腿部";
		else if (d.equalsIgnoreCase("foot"))
			return "足部";
		else if (d.equalsIgnoreCase("backside"))
			return "背部";
		else if (d.equalsIgnoreCase("loin"))
			return "腰部";
		else if (d.equalsIgnoreCase("buns"))
			return "臀部";
		else if (d.equalsIgnoreCase("blood"))
			return "血液";
		else if (d.equalsIgnoreCase("nose"))
			return "鼻部";
		else if (d.equalsIgnoreCase("ears"))
			return "耳部";
		else if (d.equalsIgnoreCase("cheek"))
			return "面部";
		else if (d.equalsIgnoreCase("brain"))
			return "头部";
		else if (d.equalsIgnoreCase("eye"))
			return "眼部";
		else if (d.equalsIgnoreCase("mouth"))
			return "口腔";
		else
			return "";
	}
	
	

	
	public void setOnClickUpBack(OnClickUpBack onClickUpBack){
		this.onClickUpBack = onClickUpBack;
	}
	//点击每个部位之后返回的bodychapter，bodyid，sex,isFront
	public interface OnClickUpBack{
		/**
		 * sex and isFront carry whichbg's codes: 1 man, 2 woman, 3 children; 1 front, 2 back, 3
		 * head.
		 */
		public void onClickUp(String bodychapter,String bodyId,int sex ,int isFront);
	}
	
	public OnClickUpBack getOnClickUpBack(){
		return onClickUpBack;
	}

	public void setActivity(Activity activity)
	{
		this.activity = activity ;
	}
}
