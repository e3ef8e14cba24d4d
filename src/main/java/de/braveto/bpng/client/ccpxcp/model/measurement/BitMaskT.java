/*
 * Describes a bit mask as raw mask bytes, an optional shift made of an amount and a direction, and
 * a sign-extension flag. Only the nested Shift defines value equality, so two BitMaskT objects
 * with the same fields are still unequal.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

public class BitMaskT 
{
    protected byte[] mask;
    protected BitMaskT.Shift shift;
    protected boolean signExtend;

    public byte[] getMask() {
        return mask;
    }

    public void setMask(byte[] value) {
        this.mask = value;
    }

    public BitMaskT.Shift getShift() {
        return shift;
    }
    
    public void setShift(BitMaskT.Shift value) {
        this.shift = value;
    }

    public boolean isSignExtend() {
        return signExtend;
    }

    public void setSignExtend(boolean value) {
        this.signExtend = value;
    }


    public static class Shift 
    {
        protected short value;
        protected ShiftDirectionType direction;

        public short getValue() {
            return value;
        }

        public void setValue(short value) {
            this.value = value;
        }

        public ShiftDirectionType getDirection() {
            return direction;
        }

        public void setDirection(ShiftDirectionType value) {
            this.direction = value;
        }

        /**
         * Folds value and direction with multiplier 37 from seed 7, and a null direction counts as
         * 0: value 3 with no direction gives (7·37+3)·37 = 9694.
         */
        @Override
        public int hashCode() {
            int hash = 7;
            hash = 37 * hash + this.value;
            hash = 37 * hash + (this.direction != null ? this.direction.hashCode() : 0);
            return hash;
        }

        /**
         * Equal only for the exact same class with an equal value and the same direction
         * reference, so a subclass instance never equals a Shift.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final Shift other = (Shift) obj;
            if (this.value != other.value) {
                return false;
            }
            if (this.direction != other.direction) {
                return false;
            }
            return true;
        }
        
    }

    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02Factory"
        +"|de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory"
        +"|";

}
