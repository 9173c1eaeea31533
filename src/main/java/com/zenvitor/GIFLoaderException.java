/*
 * Unchecked exception whose toString returns only its stored message, which defaults to a
 * not-found text. The message is not passed to RuntimeException, so getMessage returns null.
 */
package com.zenvitor;

public class GIFLoaderException extends RuntimeException{

	private static final long serialVersionUID = -7058951631766150491L;
	
    private String message;
    
    public GIFLoaderException() {
    	
    	this("GIFs not found");
    	
    }
    
    public GIFLoaderException(String message) {
    	
    	this.message = message;
    	
    }
    
    @Override
    public String toString() {
    	
    	return message;
    	
    }
	
}
