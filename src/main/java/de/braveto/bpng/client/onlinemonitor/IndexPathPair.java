/*
 * Views a generic pair as an Integer index on the left and a String path on the right, with typed
 * accessors that cast the stored values.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.pair.Pair;

///////////////////////////////////////IndexPathPair///////////////////////////////////
// Used in this context for transferring data to the DBCAssignment panel
public class IndexPathPair extends Pair 
{
        
        public IndexPathPair()
        {
            super(0, "");
        }
        
        public IndexPathPair(Integer index, String path)
        {
            super(index, path);
        }
        
        public Integer getIndex()
        {
            // The cast expects an Integer, which both constructors and setIndex store; any other
            // left value would throw ClassCastException.
            return (Integer) super.getL();
        }
        
        public String getPath()
        {
            return (String) super.getR();
        }

        public void setIndex(Integer index)
        {
            super.setL(index);
        }
        
        public void setPath(String path)
        {
            super.setR(path);
        }
    }
