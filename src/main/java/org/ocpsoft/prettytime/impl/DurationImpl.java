package org.ocpsoft.prettytime.impl;

import org.ocpsoft.prettytime.Duration;
import org.ocpsoft.prettytime.TimeUnit;

public class DurationImpl implements Duration
{
   private long amount;
   private TimeUnit unit;
   private long delta;

   @Override
   public long a()
   {
      return amount;
   }

   public void setAmount(long amount)
   {
      this.amount = amount;
   }

   @Override
   public TimeUnit b()
   {
      return unit;
   }

   public void setUnit(TimeUnit unit)
   {
      this.unit = unit;
   }

   @Override
   public long c()
   {
      return delta;
   }

   public void setDelta(long delta)
   {
      this.delta = delta;
   }

   /**
    * Zero counts as not negative, so e() is true for a zero amount.
    */
   @Override
   public boolean d()
   {
      return a() < 0;
   }

   @Override
   public boolean e()
   {
      return !d();
   }

   /**
    * Returns |amount|, plus one when delta is a larger share of one unit than rounding percent.
    * Example: delta 600 against b().a() of 1000 is 60%, so rounding 50 adds one.
    */
   @Override
   public long a(int rounding)
   {
      long result = Math.abs(a());

      if (c() != 0)
      {
         // Round up when the remaining delta exceeds the given percentage of one unit
         double percent = Math.abs((((double) c() / (double) b().a()) * 100));

         if (percent > rounding)
         {
            result += 1;
         }
      }

      return result;
   }

   @Override
   public String toString()
   {
      return "DurationImpl [" + amount + " " + unit + ", delta=" + delta + "]";
   }
}
