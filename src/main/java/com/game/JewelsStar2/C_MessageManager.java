/*
 * Keeps an append-only list of C_MSG entries along with its own count. Each add call creates a new
 * message, getMessage reads one by index, and clear empties the list.
 */
package com.game.JewelsStar2;

import java.util.LinkedList;

public class C_MessageManager {
	
	private int count;
	private LinkedList<C_MSG> messages=new LinkedList<C_MSG>();
	public C_MessageManager()
	{
		clear();
	}
	
	public int getCount() {
		return count;
	}
	
	public C_MSG getMessage(int index)
	{
		// An index at or past count returns null; a negative index reaches LinkedList.get, which
		// throws.
		if(index >= count)
			return null;
		return messages.get(index);
	}
	
	public void add(int kind,int x,int y){
		C_MSG msg = new C_MSG();
		msg.set(kind,x,y);	
		messages.add(msg);
		count++;
	}
	
	public void add(int kind, int x, int y, int time, int extra, int extra2 )
	{
		C_MSG msg = new C_MSG();
		msg.set(kind, x, y, time, extra, extra2);
		messages.add(msg);
		count++;
	}
	
	public void clear()
	{
		if(messages!=null)
		{
			// Removes count entries from the tail, so it relies on count matching the list size.
			for(int i = 0; i<count;i++)
			{
				messages.removeLast();
			}
		}
		
		count = 0;
	}
}
