package com.garvito.orbit.objects.tracking;

/**
 * Starts at the given value; isEmpty holds only when the count is exactly zero.
 */
class ClassCount {

	private int count;
	
	protected ClassCount(int startingCount) {
		count = startingCount;
	}
	
	protected void add() {
		count++;
	}
	
	protected void subtract() {
		if(count>0) {//There is no need to go below 0. We will check if its empty. If it isn't, we just won't do anything.
			count--;
		}
	}
	
	protected boolean isEmpty() {
		if(count==0) {
			return true;
		}else {
			return false;
		}
	}
	
	protected int getCount() {
		return count;
	}
	
}
