/*
 * Draws a non-negative integer as a row of digit bitmaps, at natural size or stretched into fixed
 * cells. Both methods split digits least significant first, total the row width, then shift by
 * anchor (1 keeps x as left edge, 2 centres on x, other values make x the right edge).
 */
package com.xm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DrawNumber {
	public void drawNum(Canvas c,Bitmap[] bitmaps,int num,int x,int y,int anchor,int fuhao,Paint p) {
		int i,size = 0;
		int tempW = 0,anchorW = 0;
		int[] number;
		
			if(num != 0) {//计算位数
				// For 305, i runs 1, 10, 100 and stops at 1000, so size is 3 and number becomes
				// {5, 0, 3}, drawn from the end.
				for(i = 1 ,size = 0; num/i > 0 ; i*=10,size++){}
				number = new int[size];//把每位上数字保存在这个数组里面
				for(i = 1,size = 0; num/i > 0  ; i*=10,size++){
					number[size] = num/i % 10;
				}
				for(i = number.length - 1;i >= 0;i--)
					anchorW += bitmaps[number[i]].getWidth();
				// Only indexes 10 to 13 are sign images; any other value becomes 14, meaning no
				// sign.
				if(fuhao<10 || fuhao>14) fuhao = 14;
				if(fuhao != 14) anchorW += bitmaps[fuhao].getWidth();
			}
			else {
				// Zero is drawn as one digit at (x, y), ignoring anchor.
				c.drawBitmap(bitmaps[0],x,y,p);
				return;
			}
			
			if(anchor == 1) anchorW = 0;
			else if(anchor == 2) anchorW /= 2;
		
		if(fuhao != 14) c.drawBitmap(bitmaps[fuhao],x - anchorW,y,p);
		tempW = 0;
		for(i = number.length - 1;i >= 0;i--) {
			if(fuhao != 14) c.drawBitmap(bitmaps[number[i]],x + tempW - anchorW + bitmaps[fuhao].getWidth(),y,p);
			else c.drawBitmap(bitmaps[number[i]],x + tempW - anchorW,y,p);
			tempW += bitmaps[number[i]].getWidth();
		}
	}
///////////////处理缩放位图
	public void drawNumRect(Canvas c,Bitmap[] bitmaps,int num,int x,int y,int anchor,Paint p,int a,int b,int w,int h) {
		int i,size = 0;//a:前一张图片缩小像素；b:上下缩小像素；
		int tempW = 0,anchorW = 0;
		int[] number;
		
		if(num != 0) {//计算位数
			for(i = 1 ,size = 0; num/i > 0 ; i*=10,size++){}
			number = new int[size];//把每位上数字保存在这个数组里面
			for(i = 1,size = 0; num/i > 0  ; i*=10,size++){
				number[size] = num/i % 10;
			}
			// Each digit takes w - 2a pixels: with w = 40 and a = 5, three digits span 90, so
			// anchor 2 shifts left by 45.
			for(i = number.length - 1;i >= 0;i--)
				anchorW += w - a * 2;
		}
		else {
			c.drawBitmap(bitmaps[0],null,new Rect(a + x,b + y,w - a + x,h - b + y),p);
			return;
		}
		
		if(anchor == 1) anchorW = 0;
		else if(anchor == 2) anchorW /= 2;
		tempW = 0;

		for(i = number.length - 1;i >= 0;i--) {
			c.drawBitmap(bitmaps[number[i]],null,new Rect(a + x + tempW - anchorW ,b + y,w - a + x + tempW - anchorW ,h - b + y),p);
			tempW += w - a * 2;
		}
	}
}
