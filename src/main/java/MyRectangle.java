/**
 * グラフ領域の矩形（左上 x0,y0 右下 x1,y1）
 */
class MyRectangle {
	int x0;
	int y0;
	int x1;
	int y1;
	int width;
	int height;

	MyRectangle(int x0, int y0, int width, int height) {
		this.x0 = x0;
		this.y0 = y0;
		// Called after x0,y0 are set because x1,y1 are derived from them.
		changeSize(width, height);
	}

	/**
	 * 左上はそのままで大きさを変える
	 */
	void changeSize(int width, int height) {
		this.width = width;
		this.height = height;
		// For example, x0=10 and width=100 give x1=110; resizing keeps x1,y1 consistent with the
		// stored size.
		x1 = x0 + width;
		y1 = y0 + height;
	}
}
