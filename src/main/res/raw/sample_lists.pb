ec2a*rMilkÂ
1gallon*rEggsÂ
12*rBread*rBananasÂ
6*rCoffee*r	Olive oil:	GroceriesNL2J*rPick up dry cleaning*rCall the plumber*rBuy a birthday card:To DoSample Lists