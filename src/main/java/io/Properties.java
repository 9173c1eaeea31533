package io;

public final class Properties {
    
    // Private constructor
    private Properties() {
        
    }
    
}
