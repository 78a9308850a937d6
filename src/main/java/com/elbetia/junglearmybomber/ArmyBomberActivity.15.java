package com.elbetia.junglearmybomber;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Sets up the enemies and the power-up for each numbered level.
 */
public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {
	
	int bombUp;int fireUp;int skateTile;
	int lifeTile;int bombpassTile;int FireproofSuitTile;
	int remoteTile;int SoftBlockPass;
	
	int enemyCount;
	boolean moveFast=false;
	int powerUpframe;

	// Picks the level's power-up, places the enemies and creates an enemy image of the given type for each
	public void levelDesign(int levelNo )
	{
		// Levels outside 1 to 50 match no case, so enemyCount, powerUpframe and the enemy images
		// are left as they were.
		switch(levelNo)
		{

		case 1:
			enemyCount=3;
			powerUpframe=fireUp;
			// Every level passes enemyCount-1, one less than the number of enemy images made
			// below; for level 1 that is 3-1 = 2.
			enemiesrandomPos(enemyCount-1);
			// Only some levels wrap enemy creation in try; in them an exception thrown by
			// crEnImage or enemiesrandomPos... no, only by crEnImage ends the loop at that index,
			// so later enemies are not made, while levels without try pass the exception to the
			// caller.
			try
			{
				for(int i=0;i<enemyCount;i++)
			{
				crEnImage(1, i);
			}}
			catch(Exception e)
			{ 	System.out.println("=== erroe level1"+e);
			}
			
			break;
			
		case 2:
			enemyCount=3;
			powerUpframe=bombUp;
			enemiesrandomPos(enemyCount-1);
			try
			{
				// Indices 0 and 1 get type 1 and index 2 gets type 2; with enemyCount 3 the else
				// branch runs once.
				for(int i=0;i<enemyCount;i++)
			{  	
					if(i<2)
					crEnImage(1, i);
					else
						crEnImage( 2, i);
			}
			}
			catch(Exception e)	
			{
			}
			break;
			
		case 3:
			enemyCount=3;powerUpframe=remoteTile;
			enemiesrandomPos(enemyCount-1);
			try
			{
				for(int i=0;i<enemyCount;i++)
			{ 
					crEnImage(2, i);
			}
			}
			catch(Exception e)	
			{
			}
			break;
			
		case 4:
			enemyCount=3;powerUpframe=skateTile;
			enemiesrandomPos(enemyCount-1);
			try
			{
				for(int i=0;i<enemyCount;i++)
			{  	
					if(i==0)
						crEnImage(3, i);
						else
						crEnImage(1, i);		
				
			}
			}
			catch(Exception e)	
			{
			}
			break;
			
		case 5:
			enemyCount=3;
			// When moveFast is true the level gives bombUp instead of skateTile; levels 5, 15, 23,
			// 27, 32 and 38 all switch this way.
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=bombUp;
			}enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				crEnImage(3, i);
			}
			break;
			
		case 6:
			enemyCount=3;powerUpframe=lifeTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{  	
				if(i==0)
					crEnImage(2, i);
				else
					crEnImage(3, i);
			}
			break;
			
		case 7:
			enemyCount=3;powerUpframe=fireUp;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{  	
				if(i==0)
					crEnImage(2, i);
				else
					if(i==1)
						crEnImage(1, i);
					else
						crEnImage( 3, i);
			}
			break;
			
		case 8:
			enemyCount=3;powerUpframe=FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			try{
				for(int i=0;i<enemyCount;i++)
				{ 
					if(i==0)
						crEnImage(1, i);
					else
						crEnImage(2, i);
				}
			}catch(Exception e) {}
			break;
			
		case 9:
			enemyCount=3;powerUpframe=bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i==0)
					crEnImage(1, i);
				else
					crEnImage(3, i);
			}
			break;
			
		case 10:
			enemyCount=3;powerUpframe=SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			try
			{
				for(int i=0;i<enemyCount;i++)
				{
					if( i<2 )
						crEnImage( 2, i);
					else
						crEnImage(3, i);
				}
			}
			catch(Exception e)	
			{
			}
			break;
			
		case 11:
			// From level 11 on the count grows: 4 at levels 11 to 13, 5 at 14 to 23, then 6 to 8
			// from 24 to 30 and 9 or 10 from 31 on.
			enemyCount=4;powerUpframe=bombUp;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i==0)
					crEnImage( 2, i);
				else if(i==1)
					crEnImage( 4, i);
				else if(i==2)
					crEnImage( 3, i);
				else
					crEnImage( 4, i);
			}
			break;
			
		case 12:
			enemyCount=4;powerUpframe=lifeTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i==0)
				crEnImage( 3, i);
				else if(i==1)	
					crEnImage(5, i);
				else if(i==2)	
					crEnImage( 4, i);
				else
					crEnImage( 5, i);
			}
			break;
			
		case 13:
			enemyCount=4;powerUpframe=fireUp;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i==0)
					crEnImage( 3, i);
				else if(i==1)
					crEnImage( 4, i);
				else
					crEnImage( 5, i);
			}
			break;
			
		case 14:
			enemyCount=5;powerUpframe=bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i==0)
					crEnImage( 3, i);
				else if(i==1)
					crEnImage( 4, i);
				else if(i==2)
					crEnImage( 2, i);
				else
					if(i==3)
						crEnImage( 6, i);
					else
						crEnImage( 5, i);
			}
			break;
			
		case 15:
			enemyCount=5;
			// Here the fallback when moveFast is true is fireUp rather than bombUp, as in levels
			// 27 and 38.
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=fireUp;
			}
			enemiesrandomPos(enemyCount-1);
			try
			{
				for(int i=0;i<enemyCount;i++)
			{ 
				if(i==0)
					crEnImage( 3, i);
				else if(i==1)
					crEnImage( 4, i);
				else
					if(i==2)
						crEnImage( 6, i);
					else
						crEnImage( 5, i);
			}
			}
			catch(Exception e){}
			break;
			
		case 16:
			
			enemyCount=5;
			powerUpframe= SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i==0)
					crEnImage( 4, i);
				else if(i==1)
					crEnImage( 5, i);
				else if(i==2)
					crEnImage( 5, i);
				else if(i==3)
					crEnImage( 4, i);
				else	
					crEnImage( 6, i);
			}
			break;
			
		case 17:
			enemyCount=5;
			powerUpframe=bombUp;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i<3)
					crEnImage( 3, i);
				else
				if(i==3)
					crEnImage(5, i);
				else
					crEnImage( 6, i);
			}
			break;
			
		case 18:
			enemyCount=5;powerUpframe=bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
				crEnImage( 1, i);
				else
					if(i<4)
						crEnImage( 2, i);
					else
						crEnImage( 6, i);
			}
			break;
		case 19:
			enemyCount=5;powerUpframe=lifeTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i==0)
					crEnImage( 1, i);
				else
					if(i==1)
					crEnImage( 2, i);
					else
						if(i==2)
							crEnImage( 5, i);
							else
								if(i==3)
									crEnImage( 6, i);
								else
									crEnImage( 3, i);
			}
			break;
		case 20:
			enemyCount=5;powerUpframe=remoteTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i==0)
					crEnImage( 2, i);
				else
					if(i==1)
					crEnImage( 3, i);
					else
						if(i==2)
							crEnImage( 4, i);
							else
								if(i==3)
									crEnImage( 4, i);
								else
									crEnImage( 5, i);
			}
			break;
			
		case 21:
			enemyCount=5;powerUpframe=bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 6, i);
				else
					if(i<4)
					crEnImage( 5, i);
					else
						crEnImage( 7, i);	
			}
			break;
		case 22:
			enemyCount=5;
			powerUpframe=FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 3, i);
				else
					if(i==2)
					crEnImage( 4, i);
					else
						if(i==3)
						crEnImage( 5, i);
						else	
						crEnImage( 7, i);
			}
			break;
			
		case 23:
			enemyCount=5;
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=bombUp;
			}
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				// The order of checks is 0, 2, 1, 3, so index 1 gets type 7 and index 2 gets type
				// 6, not the reverse.
				if(i==0)
					crEnImage( 3, i);
				else
					if(i==2)
					crEnImage( 6, i);
					else
						if(i==1){
							crEnImage( 7, i);
						}
						else
							if(i==3)
								crEnImage( 4, i);
							else	
								crEnImage( 5, i);
			}
			break;

		case 24:
			enemyCount=6;
			powerUpframe=remoteTile;
			enemiesrandomPos(enemyCount-1);
			try{
				// Six enemies: index 0 type 3, indices 1 and 2 type 6, index 3 type 7, index 4
				// type 5, index 5 type 4.
				for(int i=0;i<enemyCount;i++) 
				{ 
					if(i==0)
						crEnImage( 3, i);
					else
						if(i<3)
						crEnImage( 6, i);
						else
							if(i==3)
								crEnImage( 7, i);
							else
								if(i==4)
							crEnImage( 5, i);
								else
									crEnImage( 4, i);
				}
			}catch(Exception e) {}
			break;
			
		case 25:
			enemyCount=6;
			powerUpframe=bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				// The type rises with the index here: types 2 to 7 for indices 0 to 5.
				crEnImage(i+2, i);
			}
			break;
			
		case 26:
			enemyCount=7;
			powerUpframe=FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				// Seven enemies get types 1 to 7 in order, one of each.
				crEnImage( i+1, i);
			}
			break;
			
		case 27:
			enemyCount=6;
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=fireUp;
			}
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 6, i);
				else
					if(i==2)
						crEnImage( 1, i);
					else
						if(i==3)
							crEnImage( 2, i);
						else
							if(i==4)
								crEnImage( 5, i);
							else
					crEnImage( 7, i);
			}
			break;
			
		case 28:
			enemyCount=7;powerUpframe=bombUp;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 4, i);
				else
					if(i==2)
						crEnImage( 2, i);
					else
						if(i==3)
							crEnImage( 5, i);
						else
							if(i==4)
								crEnImage( 7, i);
							else
					crEnImage( 3, i);
			}
			break;
			
		case 29:
			enemyCount=8;powerUpframe=lifeTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<3)
					crEnImage( 5, i);
				else
					if(i<6)
						crEnImage( 7, i);
					else
						crEnImage( 6, i);
			} 
			break;
			
		case 30:
			enemyCount=8;powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			try{
				for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 4, i);
				else
					if(i==2)
					crEnImage( 7, i);
					else
						if(i==3)
							crEnImage( 6, i);
						else
							if(i<6)	
						crEnImage( 5, i);
							else
								crEnImage( 3, i);
			}}catch(Exception e) {}
			break;
			
		case 31:
			// Ten enemies in pairs: indices 0-1 type 2, 2-3 type 3, 4-5 type 4, 6-7 type 6, 8-9
			// type 5.
			enemyCount=10;
			powerUpframe= SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 2, i);
				else
					if(i<4)
					crEnImage( 3, i);
					else
						if(i<6)
							crEnImage( 4, i);
						else
							if(i<8)
					crEnImage( 6, i);
							else
								crEnImage( 5, i);
			} 
			break;
		case 32:
			enemyCount=10;
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=bombUp;
			}
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<3)
					crEnImage( 4, i);
				else
					if(i==3)
						crEnImage( 7, i);
					else
						if(i==4)
							crEnImage( 2, i);
						else
							if(i==5)
								crEnImage( 3, i);
							else
								crEnImage( 5, i);
			}
			break;
			
		case 33:
			enemyCount=10;powerUpframe= remoteTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 7, i);
				else
					if(i<5)
					crEnImage( 5, i);
					else
						if(i<7)
							crEnImage( 4, i);
						else
							if(i<9)
							crEnImage( 3, i);
							else
							crEnImage( 6, i);
			}
			break;
		case 34:
			enemyCount=10;powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 7, i);
				else
					if(i<4)
					crEnImage( 3, i);
					else
						if(i<7)
							crEnImage( 4, i);
							else
							crEnImage( 5, i);
			}
			break;
		case 35:
			// Level 35 has 9 enemies while its neighbours have 10, so the last branch covers
			// indices 6 to 8 only.
			enemyCount=9;powerUpframe= bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 7, i);
				else
					if(i==2)
					crEnImage( 6, i);
					else
						if(i==3)
							crEnImage( 4, i);
							else
								if(i<6)
							crEnImage( 3, i);
								else
									crEnImage( 5, i);
			}
			break;
			
		// Levels 36 and 38 lay out the same types (three of 7, two of 4, two of 3, three of 5);
		// they differ in power-up.
		case 36:enemyCount=10;
			powerUpframe=FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<3)
					crEnImage( 7, i);
				else
					if(i<5)
					crEnImage( 4, i);
					else
						if(i<7)
							crEnImage( 3, i);
							else
							crEnImage( 5, i);
			}
			break; 
			
		case 37:
			enemyCount=10;
			powerUpframe=lifeTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<3)
					crEnImage( 7, i);
				else
					if(i==3)
					crEnImage( 4, i);
					else
						if(i<7)
							crEnImage( 5, i);
							else
								if(i<9)
						crEnImage( 3, i);
							else
									crEnImage( 6, i);		
			}
			break;
			
		case 38:enemyCount=10;
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=fireUp;
			}
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<3)
					crEnImage( 7, i);
				else
					if(i<5)
					crEnImage( 4, i);
					else
						if(i<7)
							crEnImage( 3, i);
							else
							crEnImage( 5, i);
			}
			break;
			
		case 39:
			enemyCount=10;
			powerUpframe= SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<4)
					crEnImage( 7, i);
				else
					if(i==4)
					crEnImage( 4, i);
					else
						if(i<7)
							crEnImage( 5, i);
							else
								if(i==7)						
						crEnImage( 3, i);
							else
									crEnImage( 6, i);
			}break;
			
		case 40:enemyCount=10;
			powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<4)
					crEnImage( 7, i);
				else
					if(i<6)
					crEnImage( 4, i);
					else
						if(i==6)
							crEnImage( 3, i);
							else
							crEnImage( 5, i);
			}
			break;
			
		case 41:enemyCount=10;
			powerUpframe= remoteTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<4)
					crEnImage( 7, i);
				else
					if(i==4)
					crEnImage( 4, i);
					else
						if(i==5)
							crEnImage( 6, i);
							else
								if(i==6)						
						crEnImage( 3, i);
							else
									crEnImage( 5, i);
			}
			break;
			
		case 42:
			enemyCount=10;
			powerUpframe=SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<5)
					crEnImage( 7, i);
				else
					if(i==5)
					crEnImage( 4, i);
					else
						if(i==6)						
						crEnImage( 6, i);
							else
							crEnImage( 5, i);
			}
			break;
			
		case 43:case 44:
			enemyCount=10;
			// Cases 43 and 44 share one body and differ only in the power-up: 43 gives
			// bombpassTile and 44 gives lifeTile.
			if( levelNo ==43){
				powerUpframe=bombpassTile;
			}else if( levelNo ==44)
			{
				powerUpframe= lifeTile;
			}
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<6)
					crEnImage( 7, i);
				else
					if(i==6)
					crEnImage( 4, i);
					else
						if(i==7)
						crEnImage( 6, i);
							else
							crEnImage( 5, i);
			} break;
			
		case 45:
			enemyCount=10;
			powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i<6)
					crEnImage( 7, i);
				else
					if(i<8)
					crEnImage( 6, i);
					else
					crEnImage( 5, i);
			}
			break;
			
		case 46:
			enemyCount=10;
			powerUpframe= SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				// Levels 45 to 47 use the same layout of six type 7, two type 6 and two type 5
				// enemies.
				if(i<6)
					crEnImage( 7, i);
				else
					if(i<8)
					crEnImage( 6, i);
					else
					crEnImage( 5, i);
			}break;
			
		case 47:
			enemyCount=10;
			powerUpframe= SoftBlockPass;
			// Always true in this case, so the SoftBlockPass set on the line above is replaced and
			// level 47 gives bombpassTile.
			if( levelNo ==47)
			powerUpframe= bombpassTile;
		
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i<6)
					crEnImage( 7, i);
				else
					if(i<8)
					crEnImage( 6, i);
					else
					crEnImage( 5, i);
			}break;
			
			
		case 48:enemyCount=10;
			powerUpframe= remoteTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				// Type 8 first appears here and only for the last index, 9; levels 48 to 50 use
				// it.
				if(i<6)
					crEnImage( 7, i);
				else
					if(i==6)
					crEnImage( 6, i);
					else
						if(i<9)
							crEnImage( 5, i);
						else
							crEnImage( 8, i);
			}
			break;
			
		case 49:
			enemyCount=10;
			powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				 if(i<6)
					crEnImage( 7, i);
				else
					if(i<8)
					crEnImage( 6, i);
					else
						if(i==8)
							crEnImage( 5, i);
						else
							crEnImage( 8, i);
			}
			break;
			
		case 50:
			enemyCount=10;
			powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				// Split used here: indices 0-4 type 7, 5-6 type 6, index 7 type 5, indices 8-9
				// type 8.
				if(i<5)
					crEnImage( 7, i);
				else
					if(i<7)
					crEnImage( 6, i);
					else
						if(i==7)
							crEnImage( 5, i);
						else
							crEnImage( 8, i);
			}
			break;
		}
	}

}
