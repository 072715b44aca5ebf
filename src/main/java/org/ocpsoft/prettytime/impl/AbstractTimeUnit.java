package org.ocpsoft.prettytime.impl;

import org.ocpsoft.prettytime.TimeUnit;

public abstract class AbstractTimeUnit implements TimeUnit
{

   private long maxQuantity = 0;
   /**
    * Defaults to 1, so a unit never given a value still divides by nonzero in DurationImpl's
    * rounding.
    */
   private long millisPerUnit = 1;

   protected String getResourceBundleName()
   {
      return "org.ocpsoft.prettytime.i18n.Resources";
   }

   protected abstract String getName();

   @Override
   public long b()
   {
      return maxQuantity;
   }

   public void setMaxQuantity(long quantity)
   {
      this.maxQuantity = quantity;
   }

   @Override
   public long a()
   {
      return millisPerUnit;
   }

   public void setMillisPerUnit(long millisPerUnit)
   {
      this.millisPerUnit = millisPerUnit;
   }

   @Override
   public String toString()
   {
      return getName();
   }

}
