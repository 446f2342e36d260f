/*
 * Defines numbered pairs of static hooks, each a getter that returns a string and a handler that
 * takes a JSON string and returns an int. As shown, every getter returns an empty string and every
 * handler returns 0 without reading its argument.
 */
package com.elbenix;

public class CasinoLuaInterfaceEx {
	
	public static String getCasinoIFace2(){
		return "";
	}
	/// 静态函数 2
	public static int handleCasinoIFace2(String jsonStr){
		return 0;
	}
	public static String getCasinoIFace3(){
		return "";
	}
	/// 静态函数 3
	public static int handleCasinoIFace3(String jsonStr){
		return 0;
	}
	public static String getCasinoIFace4(){
		return "";
	}
	/// 静态函数 4
	public static int handleCasinoIFace4(String jsonStr){
		return 0;
	}
	public static String getCasinoIFace5(){
		return "";
	}
	/// 静态函数 5
	public static int handleCasinoIFace5(String jsonStr){
		return 0;
	}
	public static String getCasinoIFace6(){
		return "";
	}
	/// 静态函数 6
	public static int handleCasinoIFace6(String jsonStr){
		return 0;
	}
	public static String getCasinoIFace7(){
		return "";
	}
	/// 静态函数 7
	public static int handleCasinoIFace7(String jsonStr){
		return 0;
	}
	public static String getCasinoIFace8(){
		return "";
	}
	/// 静态函数 8
	public static int handleCasinoIFace8(String jsonStr){
		return 0;
	}
	public static String getCasinoIFace9(){
		return "";
	}
	/// 静态函数 9
	public static int handleCasinoIFace9(String jsonStr){
		return 0;
	}
}
