/*
 * Turns the pending sync record in GameState.syncInfo, plus the power-up packs in
 * GameState.powerUpPacks, into a GangWars/SyncStats XML string and URL-encodes it for use as a
 * request parameter. Most scalar fields are written only when they are non-zero. The isDirtyData
 * flag switches between two forms. The full form carries the gang id, the health delta and the
 * absolute energy and stamina. The reduced form carries only a negative energy delta. Nested job
 * and training data are rendered by those objects' own ToXML methods.
 */
package com.melviren.roleplayinggame.bl;

import com.melviren.roleplayinggame.bo.PowerUpPackInfo;
import com.melviren.roleplayinggame.bo.SyncJobsPerformed;
import com.melviren.roleplayinggame.bo.SyncPropertyInfo;
import com.melviren.roleplayinggame.bo.SyncTrainingsPerformed;
import com.melviren.roleplayinggame.bo.SyncWeaponInfo;
import com.melviren.roleplayinggame.utils.GameState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state: it reads GameState at call time, so the output reflects only what syncInfo holds
 * when xmlGenerator is called.
 */
public class XMLSyncRequestBuilder {
	
	// Builds the URL-encoded sync request XML from GameState.syncInfo.
	public static String xmlGenerator(boolean isDirtyData)
	{
		
		// Stays empty when syncInfo is null; the opening tags already buffered are then discarded
		// and an empty string is returned.
		String xml = "";
		StringBuffer xmlFormattedString = new StringBuffer();
		   xmlFormattedString.append("<GangWars>");
		   xmlFormattedString.append("<SyncStats>");
		   if(GameState.syncInfo != null)
		   {
			   // When the record is not marked changed, no fields are written, but the empty
			   // envelope is still closed, encoded and returned below.
			   if(GameState.syncInfo.getIsChanged())
			   {
			  UUID syncID = GameState.syncInfo.getSyncId();
		      double cashInHand         = GameState.syncInfo.getCashInHand();
		      double jobCashDelta       = GameState.syncInfo.getJobCashDelta();
		      double propertyCashDelta  = GameState.syncInfo.getPropertyCashDelta();
		      double weaponCashDelta    = GameState.syncInfo.getWeaponCashDelta();
		      int numberOfJobs          = GameState.syncInfo.getNumberOfJobs();
		      int currentEnergy         = GameState.syncInfo.getCurrentEnergy();
		      int energyDelat           = GameState.syncInfo.getEnergyDelat();
		      int currentHealth         = GameState.syncInfo.getCurrentHealth();
		      int healthDelta           = GameState.syncInfo.getHealthDelta();
		      int currentStamina        = GameState.syncInfo.getCurrentStamina();
		      long experiencePoints     = GameState.syncInfo.getExperiencePoints();
		      double income             = GameState.syncInfo.getIncome();
		      double upkeep             = GameState.syncInfo.getUpkeep();
		      int isFactoryCollect      = GameState.syncInfo.getIsFactoryCollect();
		      int factoryWeaponCount    = GameState.syncInfo.getFactoryWeaponCount();
		      long factorPropertyId     = GameState.syncInfo.getFactorPropertyId();
		      long factoryWeaponId      = GameState.syncInfo.getFactoryWeaponId();
		      int hoursConsumed         = GameState.syncInfo.getHourConsumed();
		      List<SyncWeaponInfo> weaponGained    = GameState.syncInfo.getWeaponGained();
		      List<SyncPropertyInfo> properyList   = GameState.syncInfo.getProperty();
		      GameState.syncInfo.getSyncJobInfoList();
		      SyncJobsPerformed syncJobsPerformed = GameState.syncInfo.getSyncJobs();
		      SyncTrainingsPerformed syncTrainingsPerformed = GameState.syncInfo.getSyncTrainingsPerformed();
		      HashMap<String,PowerUpPackInfo> packList = GameState.powerUpPacks;
		      
		      double halloweenJobCash      = GameState.syncInfo.getHalloweenJobCash();
		      int HallowweenJobsCount = GameState.syncInfo.getHalloweenJobsCount();
		      int   likeTierClaimed = GameState.syncInfo.getLikeRP();
		      boolean isMercTrainingComplete = GameState.syncInfo.isMercTrainingComplete();
		      if(!isDirtyData)
		    	xmlFormattedString.append("<gangId>").append(GameState.gangInfo.getId()).append("</gangId>");
		      
		      // syncId is written in every changed record, in the UUID's hyphenated string form.
		      xmlFormattedString.append("<syncId>").append(syncID).append("</syncId>");
		      // A zero value omits the element: a cashInHand of 0.0 writes nothing, while 150.0 is
		      // written as <cashInHand>150.0</cashInHand> through Double.toString.
		      if(cashInHand != 0.0)
		      xmlFormattedString.append("<cashInHand>").append(cashInHand).append("</cashInHand>");
		      if(jobCashDelta != 0.0)
		      xmlFormattedString.append("<jobCashDelta>").append(jobCashDelta).append("</jobCashDelta>");
		      if(propertyCashDelta != 0.0)
		      xmlFormattedString.append("<propertyCashDelta>").append(propertyCashDelta).append("</propertyCashDelta>");
		      if(weaponCashDelta != 0.0)
		      xmlFormattedString.append("<weaponCashDelta>").append(weaponCashDelta).append("</weaponCashDelta>");
		      if(numberOfJobs != 0)
		      xmlFormattedString.append("<numberOfJobs>").append(numberOfJobs).append("</numberOfJobs>");
		      // Only the reduced request carries energyDelta, and only when it is negative: -3 is
		      // sent, while 0 or 4 are dropped.
		      if(isDirtyData)
		      {
		    	  if(energyDelat < 0)
		    	  xmlFormattedString.append("<energyDelta>").append(energyDelat).append("</energyDelta>");
		      }
		      // The next three conditions apply only to the full request. healthDelta must be
		      // non-zero, but currentEnergy and currentStamina use >= 0, so a value of 0 is still
		      // sent.
		      if(!isDirtyData)
		      if(healthDelta != 0)
		      {
		    	  xmlFormattedString.append("<healthDelta>").append(healthDelta).append("</healthDelta>");
		      }
		      if(!isDirtyData)
		      if(currentEnergy >= 0)
		      xmlFormattedString.append("<currentEnergy>").append(currentEnergy).append("</currentEnergy>");
		      // currentHealth is sent in both modes whenever it is non-zero.
		      if(currentHealth != 0)
		      xmlFormattedString.append("<currentHealth>").append(currentHealth).append("</currentHealth>");
		      
		      if(!isDirtyData)
		      if(currentStamina >= 0)
		      xmlFormattedString.append("<currentStamina>").append(currentStamina).append("</currentStamina>");
		      if(isFactoryCollect != 0)
		      xmlFormattedString.append("<isFactoryCollect>").append(isFactoryCollect).append("</isFactoryCollect>");
		      if(factoryWeaponCount != 0)
		      xmlFormattedString.append("<FactoryWeaponcount>").append(factoryWeaponCount).append("</FactoryWeaponcount>");
		      if(factorPropertyId != 0)
		      xmlFormattedString.append("<FactorPropertyId>").append(factorPropertyId).append("</FactorPropertyId>");
		      if(factoryWeaponId != 0)
		      xmlFormattedString.append("<FactoryWeaponid>").append(factoryWeaponId).append("</FactoryWeaponid>");
		      // This element is written only for the exact value 7; any other value, lower or
		      // higher, omits it.
		      if(likeTierClaimed==7)
		    	  xmlFormattedString.append("<facbooklikestatus>").append("true").append("</facbooklikestatus>");
		      if(isMercTrainingComplete)
		    	  xmlFormattedString.append("<isMercTrainingComplete>").append("1").append("</isMercTrainingComplete>");
		      if(experiencePoints != 0)
		      xmlFormattedString.append("<experiencePoints>").append(experiencePoints).append("</experiencePoints>");
		      // Unlike the fields above, income and upkeep are written when zero and omitted only
		      // when negative.
		      if(income >= 0.0)
		      xmlFormattedString.append("<income>").append(income).append("</income>");
		      if(upkeep >= 0.0)
		      xmlFormattedString.append("<upkeep>").append(upkeep).append("</upkeep>");
		      if(hoursConsumed != 0)
		      xmlFormattedString.append("<hoursConsumed>").append(hoursConsumed).append("</hoursConsumed>");
		      
		      // Each gained weapon becomes one weapon element holding its id, count, consumed
		      // count, and total count under the tag perviousCount, spelled as shown.
		      if(weaponGained != null && weaponGained.size() != 0)
		      {
		    	  xmlFormattedString.append("<weapons>");
		    	  for(int index = 0; index < weaponGained.size(); ++index )
		    	  {
		    		  SyncWeaponInfo weapon = weaponGained.get(index);
		    		  xmlFormattedString.append("<weapon>");
		    		  xmlFormattedString.append("<Id>").append(weaponGained.get(index).getId()).append("</Id>");
		    		  xmlFormattedString.append("<count>").append(weapon.getCount()).append("</count>");
		    		  // An exception from getConsumableCount is swallowed, so the remaining fields
		    		  // and weapons are still written.
		    		  try{xmlFormattedString.append("<consumed>").append(weapon.getConsumableCount()).append("</consumed>");}
		    		  catch(Exception e){}
		    		  xmlFormattedString.append("<perviousCount>").append(weapon.getTotalCount()).append("</perviousCount>");
		    		  xmlFormattedString.append("</weapon>");
		    	  }
		    	  xmlFormattedString.append("</weapons>");
		      }
		      
		      if(properyList != null && properyList.size() != 0)
		      {
		    	  xmlFormattedString.append("<properties>");
		    	  for(int index = 0; index < properyList.size(); ++index)
		    	  {
		    		  SyncPropertyInfo property = properyList.get(index);
		    		  xmlFormattedString.append("<property>");
		    		  xmlFormattedString.append("<Id>").append(property.getId()).append("</Id>");
		    		  xmlFormattedString.append("<count>").append(property.getCount()).append("</count>");
		    		  xmlFormattedString.append("<propertyPrice>").append(property.getPropertyPrice()).append("</propertyPrice>");
		    		  xmlFormattedString.append("<previousCount>").append(property.getTotalCount()).append("</previousCount>");
		    		  xmlFormattedString.append("</property>");
		    	  }
		    	  xmlFormattedString.append("</properties>");
		      }
		      
		      // Packs come from GameState.powerUpPacks rather than syncInfo, and any exception
		      // while writing them is swallowed.
		      if(packList != null)
		      {
		    	  try{
		    	  {
		    		  xmlFormattedString.append("<Packs>");
		    		  // HashMap gives no guaranteed iteration order, so Pack elements may come out
		    		  // in a different order from one call to the next.
		    		  for(PowerUpPackInfo pack : packList.values() )
		    		  {
		    			  xmlFormattedString.append("<Pack>");
		    			  xmlFormattedString.append("<id>").append(pack.getWeaponId()).append("</id>");
		    			  xmlFormattedString.append("<count>").append(pack.getPackCount()).append("</count>");
		    			  xmlFormattedString.append("<type>").append(pack.getWeaponType()).append("</type>");
		    			  xmlFormattedString.append("</Pack>");
		    		  }
		    		  xmlFormattedString.append("</Packs>");
		    	  }}
		    	  catch(Exception e)
		    	  {}
		      }
		      
		      // SpecialCash and NumberOfSpecialJobs are written for every changed record, even as
		      // 0.0 and 0.
		      xmlFormattedString.append("<SpecialCash>").append(halloweenJobCash).append("</SpecialCash>");
		      xmlFormattedString.append("<NumberOfSpecialJobs>").append(HallowweenJobsCount).append("</NumberOfSpecialJobs>");
		      // The job and training sections are appended exactly as their ToXML methods return
		      // them, with no escaping added here.
		      if(syncJobsPerformed != null)
		      {
		    	  xmlFormattedString.append(syncJobsPerformed.ToXML());
		      }
		      if(syncTrainingsPerformed != null )
		      {
		    	  xmlFormattedString.append(syncTrainingsPerformed.ToXML());
		      }
			   }
			   xmlFormattedString.append("</SyncStats>");
			   xmlFormattedString.append("</GangWars>");
			   xml = xmlFormattedString.toString();
			   try {
				// Encoding uses UTF-8, turning for example <GangWars> into %3CGangWars%3E. An
				// UnsupportedEncodingException is ignored, which leaves the unencoded XML in xml.
				xml = URLEncoder.encode(xml, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
		   }
		   return xml;
    }

}
